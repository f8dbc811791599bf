package schema;

/**
 * Supplies the definition of the DefaultSerialNumberStatus table, which the version-65 helper
 * (com.zendeto.androidlelibrary.sqlite.SQLiteHelper) names with its columns but never creates.
 */
public final class SchemaSource {

    private SchemaSource() {
    }

    /**
     * IF NOT EXISTS lets this run on every open. An existing table keeps its old columns.
     */
    public static String createTableQuery() {
        return "create table IF NOT EXISTS DefaultSerialNumberStatus("
                + "Id integer primary key autoincrement,"
                + "deviceSN text,"
                + "deviceMAC text,"
                + "staticMAC text,"
                + "retryAttempts integer"
                + ");";
    }
}
