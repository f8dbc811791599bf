package model;

/**
 * The server's answer to an RE data upload: the same success flag and message as its other
 * updates (response.ApiResponse).
 */
public class SubmitResponse extends response.ApiResponse {
}
