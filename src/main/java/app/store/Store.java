package app.store;

/**
 * The application's store object, created lazily by TechnicianApp.getStore(); nothing reads from
 * it yet.
 */
public class Store {
}
