/*
 * Maps the Settings model onto a Realm table named class_Settings with six nullable string
 * columns, and moves values between plain Settings objects, JSON input and stored rows. Schema
 * setup goes through createRealmObjectSchema and initTable, while validateTable checks an existing
 * file and returns the SettingsColumnInfo whose column indices the accessors and bulk writers rely
 * on. A managed instance gets its realm, row and column info from realm$injectObjectContext, and
 * its getters and setters then read or write that row directly. copyOrUpdate, copy, insert and
 * insertOrUpdate write unmanaged objects into rows, using caller-supplied maps that record which
 * source went to which proxy or row; createDetachedCopy goes the other way.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellavia.realm.model.Settings;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Settings: each of the six field accessors is overridden to go through the row
 * held in proxyState instead of the inherited state, so a read or write touches the stored data
 * directly.
 */
@SuppressWarnings("all")
public class SettingsRealmProxy extends Settings
    implements RealmObjectProxy, SettingsRealmProxyInterface {

    /**
     * Holds the table position of each of the six columns, resolved once by name so the accessors
     * and insert paths can address columns by index.
     */
    static final class SettingsColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Filled in by the constructor or by copyColumnInfoFrom, then read by the getters, the
         * setters and the native insert calls; a stale index here would make those calls hit the
         * wrong column.
         */
        public long defaultReadingFontTypeIndex;
        public long defaultReadingFontSizeIndex;
        public long defaultReadingThemeIndex;
        public long booksLastpUdateTimestampIndex;
        public long periodicalsLastUpdateTimestampIndex;
        public long whatsNewLastUpdateTimestampIndex;

        /**
         * Looks up each column by name in the given table and records the result twice: in its own
         * field and in the name-to-index map handed to setIndicesMap. path is passed through to
         * getValidColumnIndex along with the class name Settings. The map's initial capacity
         * matches its six entries.
         */
        SettingsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.defaultReadingFontTypeIndex = getValidColumnIndex(path, table, "Settings", "defaultReadingFontType");
            indicesMap.put("defaultReadingFontType", this.defaultReadingFontTypeIndex);

            this.defaultReadingFontSizeIndex = getValidColumnIndex(path, table, "Settings", "defaultReadingFontSize");
            indicesMap.put("defaultReadingFontSize", this.defaultReadingFontSizeIndex);

            this.defaultReadingThemeIndex = getValidColumnIndex(path, table, "Settings", "defaultReadingTheme");
            indicesMap.put("defaultReadingTheme", this.defaultReadingThemeIndex);

            this.booksLastpUdateTimestampIndex = getValidColumnIndex(path, table, "Settings", "booksLastpUdateTimestamp");
            indicesMap.put("booksLastpUdateTimestamp", this.booksLastpUdateTimestampIndex);

            this.periodicalsLastUpdateTimestampIndex = getValidColumnIndex(path, table, "Settings", "periodicalsLastUpdateTimestamp");
            indicesMap.put("periodicalsLastUpdateTimestamp", this.periodicalsLastUpdateTimestampIndex);

            this.whatsNewLastUpdateTimestampIndex = getValidColumnIndex(path, table, "Settings", "whatsNewLastUpdateTimestamp");
            indicesMap.put("whatsNewLastUpdateTimestamp", this.whatsNewLastUpdateTimestampIndex);

            // Stored only after all six lookups have run, so the registered map holds an entry for
            // every field.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final SettingsColumnInfo otherInfo = (SettingsColumnInfo) other;
            this.defaultReadingFontTypeIndex = otherInfo.defaultReadingFontTypeIndex;
            this.defaultReadingFontSizeIndex = otherInfo.defaultReadingFontSizeIndex;
            this.defaultReadingThemeIndex = otherInfo.defaultReadingThemeIndex;
            this.booksLastpUdateTimestampIndex = otherInfo.booksLastpUdateTimestampIndex;
            this.periodicalsLastUpdateTimestampIndex = otherInfo.periodicalsLastUpdateTimestampIndex;
            this.whatsNewLastUpdateTimestampIndex = otherInfo.whatsNewLastUpdateTimestampIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final SettingsColumnInfo clone() {
            return (SettingsColumnInfo) super.clone();
        }

    }
    /**
     * Set by realm$injectObjectContext; until then it is null, and the accessors that read an
     * index from it cannot run.
     */
    private SettingsColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row and tracks whether construction is still in progress,
     * which decides which branch each setter takes. Null until realm$injectObjectContext runs.
     */
    private ProxyState<Settings> proxyState;
    /**
     * Field names in the same order as the properties in createRealmObjectSchema and the columns
     * in initTable; wrapped as unmodifiable so callers of getFieldNames cannot change the shared
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("defaultReadingFontType");
        fieldNames.add("defaultReadingFontSize");
        fieldNames.add("defaultReadingTheme");
        fieldNames.add("booksLastpUdateTimestamp");
        fieldNames.add("periodicalsLastUpdateTimestamp");
        fieldNames.add("whatsNewLastUpdateTimestamp");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    SettingsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info and construction flags all come from this one context
        // object, which the code creating the proxy fills before this runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Settings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made while the proxy is still under
        // construction reach the row; see the first branch of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$defaultReadingFontType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultReadingFontTypeIndex);
    }

    @Override
    public void realmSet$defaultReadingFontType(String value) {
        // This branch skips checkIfValid; it writes through row.getTable() with the row index
        // instead of through the Row itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultReadingFontTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultReadingFontTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Reached once construction has finished, so the realm's validity is checked on every
        // ordinary write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultReadingFontTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultReadingFontTypeIndex, value);
        }
    }

    @Override
    public String realmGet$defaultReadingFontSize() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultReadingFontSizeIndex);
    }

    @Override
    public void realmSet$defaultReadingFontSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultReadingFontSizeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultReadingFontSizeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultReadingFontSizeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultReadingFontSizeIndex, value);
        }
    }

    @Override
    public String realmGet$defaultReadingTheme() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultReadingThemeIndex);
    }

    @Override
    public void realmSet$defaultReadingTheme(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultReadingThemeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultReadingThemeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultReadingThemeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultReadingThemeIndex, value);
        }
    }

    @Override
    public String realmGet$booksLastpUdateTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.booksLastpUdateTimestampIndex);
    }

    @Override
    public void realmSet$booksLastpUdateTimestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.booksLastpUdateTimestampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.booksLastpUdateTimestampIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.booksLastpUdateTimestampIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.booksLastpUdateTimestampIndex, value);
        }
    }

    @Override
    public String realmGet$periodicalsLastUpdateTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.periodicalsLastUpdateTimestampIndex);
    }

    @Override
    public void realmSet$periodicalsLastUpdateTimestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodicalsLastUpdateTimestampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.periodicalsLastUpdateTimestampIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.periodicalsLastUpdateTimestampIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.periodicalsLastUpdateTimestampIndex, value);
        }
    }

    @Override
    public String realmGet$whatsNewLastUpdateTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.whatsNewLastUpdateTimestampIndex);
    }

    @Override
    public void realmSet$whatsNewLastUpdateTimestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.whatsNewLastUpdateTimestampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.whatsNewLastUpdateTimestampIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.whatsNewLastUpdateTimestampIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.whatsNewLastUpdateTimestampIndex, value);
        }
    }

    /**
     * Returns the Settings entry of realmSchema, adding it with six STRING properties when it is
     * absent. A second call finds the existing entry and returns it, so repeated calls add
     * nothing.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Settings")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Settings");
            // The property names here have to match FIELD_NAMES and the column names in initTable
            // exactly, since the later checks look them up by name.
            realmObjectSchema.add(new Property("defaultReadingFontType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("defaultReadingFontSize", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("defaultReadingTheme", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("booksLastpUdateTimestamp", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("periodicalsLastUpdateTimestamp", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("whatsNewLastUpdateTimestamp", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("Settings");
    }

    /**
     * Creates class_Settings with its six columns on the first call and otherwise returns the
     * existing table as it is; the columns of an existing table are not inspected here, which is
     * what validateTable does.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_Settings")) {
            Table table = sharedRealm.getTable("class_Settings");
            // The trailing true makes the column nullable; validateTable rejects a file whose
            // columns are not nullable, so the two must agree.
            table.addColumn(RealmFieldType.STRING, "defaultReadingFontType", true);
            table.addColumn(RealmFieldType.STRING, "defaultReadingFontSize", true);
            table.addColumn(RealmFieldType.STRING, "defaultReadingTheme", true);
            table.addColumn(RealmFieldType.STRING, "booksLastpUdateTimestamp", true);
            table.addColumn(RealmFieldType.STRING, "periodicalsLastUpdateTimestamp", true);
            table.addColumn(RealmFieldType.STRING, "whatsNewLastUpdateTimestamp", true);
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_Settings");
    }

    /**
     * Checks that an existing file's class_Settings table matches the six-field model and returns
     * newly resolved column indices for it. Each failure throws RealmMigrationNeededException
     * carrying the file path. The checks run in a fixed order (table present, column count, no
     * primary key, then per field: present, STRING, nullable), so the first mismatch met is the
     * one reported.
     */
    public static SettingsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Settings")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Settings' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Settings");
        // Compared with the real count below. Example: 5 columns throws at once; 7 columns throws
        // unless allowExtraColumns is set, in which case the surplus is logged at debug level and
        // validation continues.
        final long expectedColumnCount = 6;
        long foundColumnCount = table.getColumnCount();
        if (foundColumnCount != expectedColumnCount) {
            if (foundColumnCount < expectedColumnCount) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + foundColumnCount);
            }
            if (allowExtraColumns) {
                // The %1$d placeholder is filled from foundColumnCount by RealmLog.debug, while
                // expectedColumnCount is joined into the text directly.
                RealmLog.debug("Field count is more than expected - expected " + expectedColumnCount + " but was %1$d", foundColumnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + foundColumnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Records the name and type of every column, extras included, so the per-field checks
        // below can look each one up by name.
        for (long i = 0; i < foundColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Built here so the nullability checks below can use resolved indices; this same object is
        // returned once every check passes.
        final SettingsColumnInfo columnInfo = new SettingsColumnInfo(sharedRealm.getPath(), table);

        // The model declares no primary key, so a table that carries one does not match; the
        // message names the key column from the file.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets three checks in turn: present by name, stored as STRING, nullable. A
        // string column that is not nullable fails the third check even though its name and type
        // match.
        if (!columnTypes.containsKey("defaultReadingFontType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'defaultReadingFontType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("defaultReadingFontType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'defaultReadingFontType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.defaultReadingFontTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'defaultReadingFontType' is required. Either set @Required to field 'defaultReadingFontType' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for defaultReadingFontSize.
        if (!columnTypes.containsKey("defaultReadingFontSize")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'defaultReadingFontSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("defaultReadingFontSize") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'defaultReadingFontSize' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.defaultReadingFontSizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'defaultReadingFontSize' is required. Either set @Required to field 'defaultReadingFontSize' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for defaultReadingTheme.
        if (!columnTypes.containsKey("defaultReadingTheme")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'defaultReadingTheme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("defaultReadingTheme") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'defaultReadingTheme' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.defaultReadingThemeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'defaultReadingTheme' is required. Either set @Required to field 'defaultReadingTheme' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for booksLastpUdateTimestamp; the name compared is exactly this
        // spelling.
        if (!columnTypes.containsKey("booksLastpUdateTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'booksLastpUdateTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("booksLastpUdateTimestamp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'booksLastpUdateTimestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.booksLastpUdateTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'booksLastpUdateTimestamp' is required. Either set @Required to field 'booksLastpUdateTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for periodicalsLastUpdateTimestamp.
        if (!columnTypes.containsKey("periodicalsLastUpdateTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'periodicalsLastUpdateTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("periodicalsLastUpdateTimestamp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'periodicalsLastUpdateTimestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.periodicalsLastUpdateTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'periodicalsLastUpdateTimestamp' is required. Either set @Required to field 'periodicalsLastUpdateTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for whatsNewLastUpdateTimestamp, the last field.
        if (!columnTypes.containsKey("whatsNewLastUpdateTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'whatsNewLastUpdateTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("whatsNewLastUpdateTimestamp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'whatsNewLastUpdateTimestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.whatsNewLastUpdateTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'whatsNewLastUpdateTimestamp' is required. Either set @Required to field 'whatsNewLastUpdateTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check above has passed.
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list itself rather than a copy; an attempt to modify it
        // throws UnsupportedOperationException.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Settings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // Passes true where copy passes false; the comment in copy ties false to rejecting default
        // values, so this path accepts them. No fields are excluded.
        Settings obj = realm.createObjectInternal(Settings.class, true, excludeFields);
        // has tells an absent key from a present one; isNull then separates an explicit JSON null
        // from a value.
        if (json.has("defaultReadingFontType")) {
            if (json.isNull("defaultReadingFontType")) {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontType(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontType((String) json.getString("defaultReadingFontType"));
            }
        }
        // Same absent / null / value handling for defaultReadingFontSize.
        if (json.has("defaultReadingFontSize")) {
            if (json.isNull("defaultReadingFontSize")) {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontSize(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontSize((String) json.getString("defaultReadingFontSize"));
            }
        }
        // Same handling for defaultReadingTheme.
        if (json.has("defaultReadingTheme")) {
            if (json.isNull("defaultReadingTheme")) {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingTheme(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingTheme((String) json.getString("defaultReadingTheme"));
            }
        }
        // Same handling for booksLastpUdateTimestamp; the JSON key must use this exact spelling to
        // be picked up.
        if (json.has("booksLastpUdateTimestamp")) {
            if (json.isNull("booksLastpUdateTimestamp")) {
                ((SettingsRealmProxyInterface) obj).realmSet$booksLastpUdateTimestamp(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$booksLastpUdateTimestamp((String) json.getString("booksLastpUdateTimestamp"));
            }
        }
        // Same handling for periodicalsLastUpdateTimestamp.
        if (json.has("periodicalsLastUpdateTimestamp")) {
            if (json.isNull("periodicalsLastUpdateTimestamp")) {
                ((SettingsRealmProxyInterface) obj).realmSet$periodicalsLastUpdateTimestamp(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$periodicalsLastUpdateTimestamp((String) json.getString("periodicalsLastUpdateTimestamp"));
            }
        }
        // Same handling for whatsNewLastUpdateTimestamp.
        if (json.has("whatsNewLastUpdateTimestamp")) {
            if (json.isNull("whatsNewLastUpdateTimestamp")) {
                ((SettingsRealmProxyInterface) obj).realmSet$whatsNewLastUpdateTimestamp(null);
            } else {
                ((SettingsRealmProxyInterface) obj).realmSet$whatsNewLastUpdateTimestamp((String) json.getString("whatsNewLastUpdateTimestamp"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Settings createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Settings, filled through the interface setters; nothing is written to the realm
        // until copyToRealm below.
        Settings obj = new Settings();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("defaultReadingFontType")) {
                // A null token has to be consumed with skipValue before the next name is read;
                // left in place, the reader would still be on the value and the following nextName
                // call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontType(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontType((String) reader.nextString());
                }
            } else if (name.equals("defaultReadingFontSize")) {
                // Same null-or-string handling for defaultReadingFontSize.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontSize(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingFontSize((String) reader.nextString());
                }
            } else if (name.equals("defaultReadingTheme")) {
                // Same null-or-string handling for defaultReadingTheme.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingTheme(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$defaultReadingTheme((String) reader.nextString());
                }
            } else if (name.equals("booksLastpUdateTimestamp")) {
                // Same null-or-string handling for booksLastpUdateTimestamp.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$booksLastpUdateTimestamp(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$booksLastpUdateTimestamp((String) reader.nextString());
                }
            } else if (name.equals("periodicalsLastUpdateTimestamp")) {
                // Same null-or-string handling for periodicalsLastUpdateTimestamp.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$periodicalsLastUpdateTimestamp(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$periodicalsLastUpdateTimestamp((String) reader.nextString());
                }
            } else if (name.equals("whatsNewLastUpdateTimestamp")) {
                // Same null-or-string handling for whatsNewLastUpdateTimestamp.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SettingsRealmProxyInterface) obj).realmSet$whatsNewLastUpdateTimestamp(null);
                } else {
                    ((SettingsRealmProxyInterface) obj).realmSet$whatsNewLastUpdateTimestamp((String) reader.nextString());
                }
            } else {
                // The value of an unrecognized name is skipped whole, nested objects and arrays
                // included, keeping the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The managed copy replaces obj; the instance built above is not returned.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed Settings for object in realm. A proxy belonging to a realm on another
     * thread is rejected with IllegalArgumentException; a proxy already in a realm with the same
     * path is returned as it is; a source already present in cache returns its earlier copy;
     * anything else goes to copy. The thread test runs first, so a same-path object from another
     * thread throws instead of being returned.
     */
    public static Settings copyOrUpdate(Realm realm, Settings object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching path means the object already lives in this realm file, so no row is added.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (Settings) realmObject;
        }

            // Only sources that passed every check above reach copy, which makes the new row.
            return copy(realm, object, update, cache);

    }

    /**
     * Creates a new row and proxy and copies the six values from newObject one by one through the
     * interface getters and setters. A source already in cache returns its earlier proxy with no
     * new row.
     */
    public static Settings copy(Realm realm, Settings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Settings) cachedRealmObject;
        }

        // rejects default values in the managed object
        final List<String> excludeFields = Collections.emptyList();
        // The false argument, per the existing comment, rejects default values, so after this the
        // row holds what the six setters below write.
        Settings realmObject = realm.createObjectInternal(Settings.class, false, excludeFields);

        // The cache entry is recorded before any field is copied, so a lookup for newObject during
        // the copy already finds this proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((SettingsRealmProxyInterface) realmObject).realmSet$defaultReadingFontType(((SettingsRealmProxyInterface) newObject).realmGet$defaultReadingFontType());
        ((SettingsRealmProxyInterface) realmObject).realmSet$defaultReadingFontSize(((SettingsRealmProxyInterface) newObject).realmGet$defaultReadingFontSize());
        ((SettingsRealmProxyInterface) realmObject).realmSet$defaultReadingTheme(((SettingsRealmProxyInterface) newObject).realmGet$defaultReadingTheme());
        ((SettingsRealmProxyInterface) realmObject).realmSet$booksLastpUdateTimestamp(((SettingsRealmProxyInterface) newObject).realmGet$booksLastpUdateTimestamp());
        ((SettingsRealmProxyInterface) realmObject).realmSet$periodicalsLastUpdateTimestamp(((SettingsRealmProxyInterface) newObject).realmGet$periodicalsLastUpdateTimestamp());
        ((SettingsRealmProxyInterface) realmObject).realmSet$whatsNewLastUpdateTimestamp(((SettingsRealmProxyInterface) newObject).realmGet$whatsNewLastUpdateTimestamp());
        return realmObject;
    }

    /**
     * Writes object into a new row of the Settings table without creating a proxy and returns that
     * row's index. A proxy already in a realm with this path is not written again; its existing
     * row index is returned. Null fields are skipped rather than written, so those columns keep
     * the new row's initial content. This overload does not look in cache before adding a row; it
     * only records the result there.
     */
    public static long insert(Realm realm, Settings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Settings.class);
        // The native table pointer and column info are fetched once and reused for each column
        // write below.
        long tableNativePtr = table.getNativeTablePointer();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.schema.getColumnInfo(Settings.class);
        // Adds exactly one row; its index is both the return value and the cache entry for object.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$defaultReadingFontType = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontType();
        // A null value means the write is skipped; insertOrUpdate differs here by calling
        // nativeSetNull.
        if (realmGet$defaultReadingFontType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, realmGet$defaultReadingFontType, false);
        }
        String realmGet$defaultReadingFontSize = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontSize();
        if (realmGet$defaultReadingFontSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, realmGet$defaultReadingFontSize, false);
        }
        String realmGet$defaultReadingTheme = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingTheme();
        if (realmGet$defaultReadingTheme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, realmGet$defaultReadingTheme, false);
        }
        String realmGet$booksLastpUdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$booksLastpUdateTimestamp();
        if (realmGet$booksLastpUdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, realmGet$booksLastpUdateTimestamp, false);
        }
        String realmGet$periodicalsLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$periodicalsLastUpdateTimestamp();
        if (realmGet$periodicalsLastUpdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, realmGet$periodicalsLastUpdateTimestamp, false);
        }
        String realmGet$whatsNewLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$whatsNewLastUpdateTimestamp();
        if (realmGet$whatsNewLastUpdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, realmGet$whatsNewLastUpdateTimestamp, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table pointer and column info are fetched once for the whole run.
     * An object already in cache is skipped, so a repeat in the iterator yields one row; for [a,
     * a, b] with an empty cache, two rows are added and cache ends up mapping a and b. Same-path
     * proxies are recorded with their existing row index instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativeTablePointer();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.schema.getColumnInfo(Settings.class);
        // Holds the current element; each one is cast to Settings, so an element of another model
        // type throws ClassCastException.
        Settings object = null;
        while (objects.hasNext()) {
            object = (Settings) objects.next();
            // Checked before anything else, so an object met earlier in this call, or placed in
            // cache by the caller, is not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on the steps match the single-object insert, including skipping null
                // fields.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$defaultReadingFontType = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontType();
                if (realmGet$defaultReadingFontType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, realmGet$defaultReadingFontType, false);
                }
                String realmGet$defaultReadingFontSize = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontSize();
                if (realmGet$defaultReadingFontSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, realmGet$defaultReadingFontSize, false);
                }
                String realmGet$defaultReadingTheme = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingTheme();
                if (realmGet$defaultReadingTheme != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, realmGet$defaultReadingTheme, false);
                }
                String realmGet$booksLastpUdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$booksLastpUdateTimestamp();
                if (realmGet$booksLastpUdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, realmGet$booksLastpUdateTimestamp, false);
                }
                String realmGet$periodicalsLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$periodicalsLastUpdateTimestamp();
                if (realmGet$periodicalsLastUpdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, realmGet$periodicalsLastUpdateTimestamp, false);
                }
                String realmGet$whatsNewLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$whatsNewLastUpdateTimestamp();
                if (realmGet$whatsNewLastUpdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, realmGet$whatsNewLastUpdateTimestamp, false);
                }
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that a null field is written as an explicit
     * null with nativeSetNull instead of being skipped, so all six columns of the new row are set.
     * validateTable rejects a table with a primary key, so there is no existing row to match on,
     * and each call that gets past the same-path check adds a new row.
     */
    public static long insertOrUpdate(Realm realm, Settings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativeTablePointer();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.schema.getColumnInfo(Settings.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$defaultReadingFontType = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontType();
        // The else branch makes a null in the source overwrite whatever the new row's initial
        // content would be.
        if (realmGet$defaultReadingFontType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, realmGet$defaultReadingFontType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, false);
        }
        String realmGet$defaultReadingFontSize = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontSize();
        if (realmGet$defaultReadingFontSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, realmGet$defaultReadingFontSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, false);
        }
        String realmGet$defaultReadingTheme = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingTheme();
        if (realmGet$defaultReadingTheme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, realmGet$defaultReadingTheme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, false);
        }
        String realmGet$booksLastpUdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$booksLastpUdateTimestamp();
        if (realmGet$booksLastpUdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, realmGet$booksLastpUdateTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, false);
        }
        String realmGet$periodicalsLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$periodicalsLastUpdateTimestamp();
        if (realmGet$periodicalsLastUpdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, realmGet$periodicalsLastUpdateTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, false);
        }
        String realmGet$whatsNewLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$whatsNewLastUpdateTimestamp();
        if (realmGet$whatsNewLastUpdateTimestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, realmGet$whatsNewLastUpdateTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache-based skipping as the bulk insert: for [a,
     * a, b] two rows are added, and each gets all six columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativeTablePointer();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.schema.getColumnInfo(Settings.class);
        Settings object = null;
        while (objects.hasNext()) {
            object = (Settings) objects.next();
            // An object already present in cache is left alone, and so is its row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // As in the single-object insertOrUpdate, a row is added rather than looked up.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$defaultReadingFontType = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontType();
                if (realmGet$defaultReadingFontType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, realmGet$defaultReadingFontType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingFontTypeIndex, rowIndex, false);
                }
                String realmGet$defaultReadingFontSize = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingFontSize();
                if (realmGet$defaultReadingFontSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, realmGet$defaultReadingFontSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingFontSizeIndex, rowIndex, false);
                }
                String realmGet$defaultReadingTheme = ((SettingsRealmProxyInterface) object).realmGet$defaultReadingTheme();
                if (realmGet$defaultReadingTheme != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, realmGet$defaultReadingTheme, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultReadingThemeIndex, rowIndex, false);
                }
                String realmGet$booksLastpUdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$booksLastpUdateTimestamp();
                if (realmGet$booksLastpUdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, realmGet$booksLastpUdateTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.booksLastpUdateTimestampIndex, rowIndex, false);
                }
                String realmGet$periodicalsLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$periodicalsLastUpdateTimestamp();
                if (realmGet$periodicalsLastUpdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, realmGet$periodicalsLastUpdateTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.periodicalsLastUpdateTimestampIndex, rowIndex, false);
                }
                String realmGet$whatsNewLastUpdateTimestamp = ((SettingsRealmProxyInterface) object).realmGet$whatsNewLastUpdateTimestamp();
                if (realmGet$whatsNewLastUpdateTimestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, realmGet$whatsNewLastUpdateTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.whatsNewLastUpdateTimestampIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Settings holding the six values of realmObject. Returns null when
     * realmObject is null or currentDepth exceeds maxDepth; with maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null. cache maps each source to its copy and the
     * shallowest depth it was reached at, so a source met twice yields one copy.
     */
    public static Settings createDetachedCopy(Settings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Settings unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Settings)cachedObject.object;
            }
            unmanagedObject = (Settings)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Settings();
            // A new entry starts with minDepth equal to the depth at which the source was first
            // met.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$defaultReadingFontType(((SettingsRealmProxyInterface) realmObject).realmGet$defaultReadingFontType());
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$defaultReadingFontSize(((SettingsRealmProxyInterface) realmObject).realmGet$defaultReadingFontSize());
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$defaultReadingTheme(((SettingsRealmProxyInterface) realmObject).realmGet$defaultReadingTheme());
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$booksLastpUdateTimestamp(((SettingsRealmProxyInterface) realmObject).realmGet$booksLastpUdateTimestamp());
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$periodicalsLastUpdateTimestamp(((SettingsRealmProxyInterface) realmObject).realmGet$periodicalsLastUpdateTimestamp());
        ((SettingsRealmProxyInterface) unmanagedObject).realmSet$whatsNewLastUpdateTimestamp(((SettingsRealmProxyInterface) realmObject).realmGet$whatsNewLastUpdateTimestamp());
        // Both the fresh-copy path and the refill path fall through to the six setters before
        // returning here.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Settings = [");
        stringBuilder.append("{defaultReadingFontType:");
        stringBuilder.append(realmGet$defaultReadingFontType() != null ? realmGet$defaultReadingFontType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultReadingFontSize:");
        stringBuilder.append(realmGet$defaultReadingFontSize() != null ? realmGet$defaultReadingFontSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultReadingTheme:");
        stringBuilder.append(realmGet$defaultReadingTheme() != null ? realmGet$defaultReadingTheme() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{booksLastpUdateTimestamp:");
        stringBuilder.append(realmGet$booksLastpUdateTimestamp() != null ? realmGet$booksLastpUdateTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodicalsLastUpdateTimestamp:");
        stringBuilder.append(realmGet$periodicalsLastUpdateTimestamp() != null ? realmGet$periodicalsLastUpdateTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{whatsNewLastUpdateTimestamp:");
        stringBuilder.append(realmGet$whatsNewLastUpdateTimestamp() != null ? realmGet$whatsNewLastUpdateTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsRealmProxy aSettings = (SettingsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSettings.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSettings.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the string comparisons; the row index alone would not separate rows
        // of different files or tables.
        if (proxyState.getRow$realm().getIndex() != aSettings.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Same table name that initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_Settings";
    }
}
