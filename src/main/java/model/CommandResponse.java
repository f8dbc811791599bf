package model;

import app.device.CommandType;

/**
 * One titled entry of a parsed command response (CommandResponseParser builds a list of these):
 * the title, its value as text, the status of the response (1 = success), and the command it
 * answers.
 */
public class CommandResponse {
    public String Title;
    public String Data;
    public int StatusId;
    public int CommandId;
    /**
     * commandType and CommandId both name the command this entry answers.
     */
    public CommandType commandType;
}
