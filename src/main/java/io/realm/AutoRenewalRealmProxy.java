/*
 * Maps the AutoRenewal model onto a Realm table of twelve columns, keyed by the integer
 * RecurringPaymrntId. Each proxy instance reads and writes one table row through the ProxyState
 * and AutoRenewalColumnInfo that realm$injectObjectContext takes from BaseRealm.objectContext.
 * Callers fill that context with context.set before building a proxy and empty it with
 * context.clear afterwards. Static helpers define and check the schema, turn JSON into rows, copy
 * unmanaged objects in, bulk insert through native table calls, and copy rows back out as detached
 * objects. The caches passed between these helpers stop one source object from being written or
 * copied twice in a single pass.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellavia.realm.model.AutoRenewal;

import io.realm.exceptions.RealmException;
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

public class AutoRenewalRealmProxy extends AutoRenewal
        implements RealmObjectProxy, AutoRenewalRealmProxyInterface {
    /**
     * Column names in the same order that createRealmObjectSchema and initTable add them. The list
     * is wrapped unmodifiable, so getFieldNames can hand out this one shared instance and no
     * caller can alter it.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // A plain list is filled first and wrapped once at the end, so the published list is
        // complete before any reader can see it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("RecurringPaymrntId");
        fieldNames.add("ProductId");
        fieldNames.add("StartDateUtc");
        fieldNames.add("NextPaymentDate");
        fieldNames.add("ProductName");
        fieldNames.add("RecurringPeriod");
        fieldNames.add("CoverUrl");
        fieldNames.add("IsActive");
        fieldNames.add("SMActive");
        fieldNames.add("CycleLength");
        fieldNames.add("SubscriptionTypeId");
        fieldNames.add("autoRenewalProductType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the open file's table, taken from the object context at injection. The
     * accessors read these longs directly and never look a column up by name at access time.
     */
    private AutoRenewalColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value policy and the excluded fields. It stays null
     * until realm$injectObjectContext runs, and every accessor, hashCode and equals dereference
     * it, so injection must happen before any of them is used.
     */
    private ProxyState<AutoRenewal> proxyState;

    /**
     * Package-private, so only code in io.realm can build a proxy, and the shown callers do so
     * between context.set and context.clear. proxyState must already be set when this body runs.
     * Marking construction finished moves every setter from its construction branch to direct row
     * writes, and from then on the key setter throws.
     */
    AutoRenewalRealmProxy() {
        proxyState.setConstructionFinished();
    }

  /**
   * Copies the current object context into this proxy. The early return makes any later call a
   * no-op, so the first call fixes which row, Realm and column info the proxy uses for its whole
   * life.
   */
  @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the calling thread's context slot. This is why the helpers below set the context
        // on the same thread immediately before new AutoRenewalRealmProxy() and clear it in a
        // finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries AutoRenewal column info. The shown callers arrange
        // this with realm.schema.getColumnInfo(AutoRenewal.class).
        this.columnInfo = (AutoRenewalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AutoRenewal>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the proxy is under construction write to
        // the row or are dropped. The update paths in createOrUpdateUsingJsonObject and
        // copyOrUpdate pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are stored with the rest of the state. Every caller shown here
        // passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Integer columns are stored as long and narrowed to int here, which keeps only the low 32
     * bits. A stored 4294967297 would read back as 1. checkIfValid runs first, so an invalid Realm
     * fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public int realmGet$RecurringPaymrntId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.RecurringPaymrntIdIndex);
    }

    /**
     * The primary key can only be fixed at creation. While the proxy is under construction the
     * call is dropped, because the key is handed to createObjectInternal instead of going through
     * this setter. After construction every call throws, even one with an unchanged value, but
     * only after checkIfValid has passed.
     */
    public void realmSet$RecurringPaymrntId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'RecurringPaymrntId' cannot be changed after object was created.");
    }

    /**
     * Uses the same long-to-int narrowing as the key getter. The column is non-nullable, so there
     * is no null case to handle.
     */
    @SuppressWarnings("cast")
    public int realmGet$ProductId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ProductIdIndex);
    }

    /**
     * During construction the value is written through the Table with the row's index and a
     * trailing true, and only when the context accepted default values. Otherwise it is discarded
     * and the column keeps what the row already holds. The inserts further down pass false in that
     * position.
     */
    public void realmSet$ProductId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ProductIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the write goes straight to the bound row, once the Realm has passed
        // its validity check.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ProductIdIndex, value);
    }

    /**
     * Returns null when the column holds null. The schema declares this and the other string
     * columns optional, so callers must expect null.
     */
    public String realmGet$StartDateUtc() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StartDateUtcIndex);
    }

    /**
     * In both branches a null value goes to setNull and is never passed to setString. The
     * construction branch follows the same accept-default rule as realmSet$ProductId.
     */
    public void realmSet$StartDateUtc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StartDateUtcIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StartDateUtcIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the validity check comes before the null test, so even a null write
        // on an invalid Realm fails.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartDateUtcIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.StartDateUtcIndex, value);
    }

    /**
     * Nullable string column, read the same way as StartDateUtc.
     */
    public String realmGet$NextPaymentDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.NextPaymentDateIndex);
    }

    /**
     * Same null routing and construction rule as realmSet$StartDateUtc. Only the column index
     * differs.
     */
    public void realmSet$NextPaymentDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.NextPaymentDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.NextPaymentDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.NextPaymentDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.NextPaymentDateIndex, value);
    }

    /**
     * Nullable string column. A null return means the row stores null, not that the row is
     * missing.
     */
    public String realmGet$ProductName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ProductNameIndex);
    }

    /**
     * Null is written with setNull in both the construction branch and the normal branch. The
     * column is declared nullable in initTable, so this write is allowed.
     */
    public void realmSet$ProductName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ProductNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ProductNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ProductNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ProductNameIndex, value);
    }

    /**
     * Reads the RecurringPeriod string as stored. No parsing or validation is done here.
     */
    public String realmGet$RecurringPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.RecurringPeriodIndex);
    }

    /**
     * Follows the same pattern as the other string setters: the accept-default gate during
     * construction, then a null or string write to the row.
     */
    public void realmSet$RecurringPeriod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.RecurringPeriodIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.RecurringPeriodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.RecurringPeriodIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.RecurringPeriodIndex, value);
    }

    /**
     * Nullable string column, returned exactly as stored.
     */
    public String realmGet$CoverUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CoverUrlIndex);
    }

    /**
     * Same null handling as the other string setters. An empty string is stored as an empty
     * string, not as null.
     */
    public void realmSet$CoverUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CoverUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CoverUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CoverUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CoverUrlIndex, value);
    }

    /**
     * The column is non-nullable, so there is no null case. The cast to boolean does not change
     * the value.
     */
    public boolean realmGet$IsActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsActiveIndex);
    }

    /**
     * Non-nullable boolean column, so there is no null branch. During construction the value
     * reaches the row only when default values are accepted.
     */
    public void realmSet$IsActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.IsActiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsActiveIndex, value);
    }

    /**
     * Reads the second non-nullable boolean column, using the same pattern as IsActive.
     */
    public boolean realmGet$SMActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.SMActiveIndex);
    }

    /**
     * Same gating as realmSet$IsActive. After construction, checkIfValid runs before the write.
     */
    public void realmSet$SMActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.SMActiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.SMActiveIndex, value);
    }

    /**
     * The value is narrowed from the stored long to int, like the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$CycleLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CycleLengthIndex);
    }

    /**
     * The int is widened to long for storage, so every int value round-trips exactly through
     * realmGet$CycleLength.
     */
    public void realmSet$CycleLength(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CycleLengthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CycleLengthIndex, value);
    }

    /**
     * Non-nullable integer column, narrowed from long to int on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$SubscriptionTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.SubscriptionTypeIdIndex);
    }

    /**
     * Same construction gating and direct row write as the other integer setters.
     */
    public void realmSet$SubscriptionTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.SubscriptionTypeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.SubscriptionTypeIdIndex, value);
    }

    /**
     * Nullable string column, which is the last field in FIELD_NAMES and in the table layout.
     */
    public String realmGet$autoRenewalProductType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.autoRenewalProductTypeIndex);
    }

    /**
     * Same null handling as the other string setters, using this field's own column index.
     */
    public void realmSet$autoRenewalProductType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.autoRenewalProductTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.autoRenewalProductTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.autoRenewalProductTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.autoRenewalProductTypeIndex, value);
    }

    /**
     * Registers the AutoRenewal class in the schema only once. If the schema already contains it,
     * the existing definition is returned and is not compared with the properties below. Only
     * RecurringPaymrntId passes true for the first two flags, matching the primary key and search
     * index that initTable sets. The last flag is true exactly for the int and boolean fields,
     * matching their NOT_NULLABLE columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("AutoRenewal")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("AutoRenewal");
            realmObjectSchema.add(new Property("RecurringPaymrntId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("ProductId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("StartDateUtc", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("NextPaymentDate", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ProductName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("RecurringPeriod", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("CoverUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("IsActive", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("SMActive", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("CycleLength", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("SubscriptionTypeId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("autoRenewalProductType", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        // An existing definition is returned as is. Schema drift is left for validateTable to
        // detect.
        return realmSchema.get("AutoRenewal");
    }

    /**
     * Creates the table and its columns only when the Realm has no class_AutoRenewal table. An
     * existing table is returned untouched, so changing the columns here never alters an existing
     * file. validateTable reports such mismatches instead.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_AutoRenewal")) {
            Table table = sharedRealm.getTable("class_AutoRenewal");
            // This order fixes the column indices that a fresh file gets, and it matches
            // FIELD_NAMES. The proxy does not rely on it, because AutoRenewalColumnInfo resolves
            // each index by name.
            table.addColumn(RealmFieldType.INTEGER, "RecurringPaymrntId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "ProductId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "StartDateUtc", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "NextPaymentDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ProductName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "RecurringPeriod", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "CoverUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "IsActive", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "SMActive", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "CycleLength", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "SubscriptionTypeId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "autoRenewalProductType", Table.NULLABLE);
            // The search index is added before the key is set. validateTable rejects any file
            // where either the index or the key is missing.
            table.addSearchIndex(table.getColumnIndex("RecurringPaymrntId"));
            table.setPrimaryKey("RecurringPaymrntId");
            return table;
        }
        // Returns the existing table without checking its columns.
        return sharedRealm.getTable("class_AutoRenewal");
    }

    /**
     * Checks an existing file against this model and returns the resolved column indices. It
     * throws at the first mismatch. The checks run in this order: the table exists, the column
     * count, the primary key, then each field's presence, type and nullability. The key field also
     * gets a null-row check and a search-index check.
     */
    public static AutoRenewalColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_AutoRenewal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AutoRenewal' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_AutoRenewal");
        final long columnCount = table.getColumnCount();
        // For example, 11 columns always throw. With 13 columns the method throws unless
        // allowExtraColumns is set, in which case it only logs at debug level and continues; the
        // extra column is never read by this proxy.
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // A map from column name to type, built once so the per-field checks below look types up
        // by name instead of by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks, because the nullability and
        // search-index checks below need them.
        final AutoRenewalColumnInfo columnInfo = new AutoRenewalColumnInfo(sharedRealm.getPath(), table);

        // A file without any primary key fails here, before the individual field checks run.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'RecurringPaymrntId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // If the key sits on another column, for example ProductId, the message names that
            // column through table.getColumnName.
            if (table.getPrimaryKey() != columnInfo.RecurringPaymrntIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field RecurringPaymrntId");
            }
        }

        // Presence is checked before type, so a missing column gets its own message instead of a
        // null type mismatch.
        if (!columnTypes.containsKey("RecurringPaymrntId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'RecurringPaymrntId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RecurringPaymrntId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'RecurringPaymrntId' in existing Realm file.");
        }
        // A nullable key column is accepted only if no row holds null, which findFirstNull checks.
        // This case throws IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.RecurringPaymrntIdIndex) && table.findFirstNull(columnInfo.RecurringPaymrntIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'RecurringPaymrntId'. Either maintain the same type for primary key field 'RecurringPaymrntId', or remove the object with null value before migration.");
        }
        // The key column must carry a search index, matching what initTable adds with
        // addSearchIndex.
        if (!table.hasSearchIndex(table.getColumnIndex("RecurringPaymrntId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'RecurringPaymrntId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ProductId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ProductId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ProductId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ProductId' in existing Realm file.");
        }
        // An int field needs a NOT_NULLABLE column, so a nullable ProductId column fails even when
        // no row stores null.
        if (table.isColumnNullable(columnInfo.ProductIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ProductId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ProductId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("StartDateUtc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StartDateUtc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StartDateUtc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StartDateUtc' in existing Realm file.");
        }
        // String fields work the other way round: the column must be nullable, because the schema
        // marks these fields as not required.
        if (!table.isColumnNullable(columnInfo.StartDateUtcIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StartDateUtc' is required. Either set @Required to field 'StartDateUtc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("NextPaymentDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'NextPaymentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("NextPaymentDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'NextPaymentDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.NextPaymentDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'NextPaymentDate' is required. Either set @Required to field 'NextPaymentDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ProductName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ProductName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ProductName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ProductName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ProductNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ProductName' is required. Either set @Required to field 'ProductName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("RecurringPeriod")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'RecurringPeriod' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RecurringPeriod") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'RecurringPeriod' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RecurringPeriodIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'RecurringPeriod' is required. Either set @Required to field 'RecurringPeriod' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("CoverUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CoverUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CoverUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CoverUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CoverUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CoverUrl' is required. Either set @Required to field 'CoverUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("IsActive")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'IsActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A boolean field must map to a BOOLEAN column. An INTEGER column holding 0 and 1 is still
        // rejected.
        if (columnTypes.get("IsActive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'IsActive' in existing Realm file.");
        }
        // The same non-nullable rule as ProductId applies to both boolean fields.
        if (table.isColumnNullable(columnInfo.IsActiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'IsActive' does support null values in the existing Realm file. Use corresponding boxed type for field 'IsActive' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SMActive")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SMActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SMActive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'SMActive' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.SMActiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SMActive' does support null values in the existing Realm file. Use corresponding boxed type for field 'SMActive' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("CycleLength")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CycleLength' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CycleLength") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'CycleLength' in existing Realm file.");
        }
        // The same non-nullable rule applies to CycleLength and SubscriptionTypeId.
        if (table.isColumnNullable(columnInfo.CycleLengthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CycleLength' does support null values in the existing Realm file. Use corresponding boxed type for field 'CycleLength' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SubscriptionTypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SubscriptionTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SubscriptionTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'SubscriptionTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.SubscriptionTypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SubscriptionTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'SubscriptionTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("autoRenewalProductType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'autoRenewalProductType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("autoRenewalProductType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'autoRenewalProductType' in existing Realm file.");
        }
        // The last string field follows the same rule as the others, so a NOT_NULLABLE column
        // fails.
        if (!table.isColumnNullable(columnInfo.autoRenewalProductTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'autoRenewalProductType' is required. Either set @Required to field 'autoRenewalProductType' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all twelve fields pass. These indices become the columnInfo that each
        // proxy reads.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update set, it looks up the key
     * and, on a match, binds a proxy to that row; otherwise it creates a row through
     * createObjectInternal. Each field present in the JSON is then written through the proxy
     * setters, and absent fields are left as they are.
     */
    @SuppressWarnings("cast")
    public static AutoRenewal createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded for rows created here.
        final List<String> excludeFields = Collections.emptyList();
        AutoRenewalRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AutoRenewal.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null or absent key skips the lookup and leaves rowIndex at NO_MATCH, so an object
            // is created below. json.isNull is true for a missing key as well as for an explicit
            // JSON null.
            if (!json.isNull("RecurringPaymrntId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("RecurringPaymrntId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    // Binds the new proxy to the found row with default values rejected. clear
                    // runs in finally, so the slot is emptied even if construction throws.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AutoRenewal.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AutoRenewalRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing key field throws
        // IllegalArgumentException, while an explicit JSON null key is passed to
        // createObjectInternal as null.
        if (obj == null) {
            if (json.has("RecurringPaymrntId")) {
                if (json.isNull("RecurringPaymrntId")) {
                    obj = (io.realm.AutoRenewalRealmProxy) realm.createObjectInternal(AutoRenewal.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AutoRenewalRealmProxy) realm.createObjectInternal(AutoRenewal.class, json.getInt("RecurringPaymrntId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'RecurringPaymrntId'.");
            }
        }
        // Only keys present in the JSON are written, so a partial update leaves the other columns
        // as they were. A JSON null on an int or boolean field throws IllegalArgumentException
        // partway through, after the earlier fields have already been written.
        if (json.has("ProductId")) {
            if (json.isNull("ProductId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ProductId' to null.");
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductId((int) json.getInt("ProductId"));
            }
        }
        // String fields accept JSON null and store null. A number in a string field is read by
        // getString as its text form.
        if (json.has("StartDateUtc")) {
            if (json.isNull("StartDateUtc")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$StartDateUtc(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$StartDateUtc((String) json.getString("StartDateUtc"));
            }
        }
        if (json.has("NextPaymentDate")) {
            if (json.isNull("NextPaymentDate")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$NextPaymentDate(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$NextPaymentDate((String) json.getString("NextPaymentDate"));
            }
        }
        if (json.has("ProductName")) {
            if (json.isNull("ProductName")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductName(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductName((String) json.getString("ProductName"));
            }
        }
        if (json.has("RecurringPeriod")) {
            if (json.isNull("RecurringPeriod")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$RecurringPeriod(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$RecurringPeriod((String) json.getString("RecurringPeriod"));
            }
        }
        if (json.has("CoverUrl")) {
            if (json.isNull("CoverUrl")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$CoverUrl(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$CoverUrl((String) json.getString("CoverUrl"));
            }
        }
        // json.getBoolean also accepts the strings true and false. Any other value throws
        // JSONException.
        if (json.has("IsActive")) {
            if (json.isNull("IsActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'IsActive' to null.");
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$IsActive((boolean) json.getBoolean("IsActive"));
            }
        }
        if (json.has("SMActive")) {
            if (json.isNull("SMActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SMActive' to null.");
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$SMActive((boolean) json.getBoolean("SMActive"));
            }
        }
        // The same null-rejection rule applies to each int field, and getInt also accepts numeric
        // strings.
        if (json.has("CycleLength")) {
            if (json.isNull("CycleLength")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CycleLength' to null.");
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$CycleLength((int) json.getInt("CycleLength"));
            }
        }
        if (json.has("SubscriptionTypeId")) {
            if (json.isNull("SubscriptionTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SubscriptionTypeId' to null.");
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$SubscriptionTypeId((int) json.getInt("SubscriptionTypeId"));
            }
        }
        if (json.has("autoRenewalProductType")) {
            if (json.isNull("autoRenewalProductType")) {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$autoRenewalProductType(null);
            } else {
                ((AutoRenewalRealmProxyInterface) obj).realmSet$autoRenewalProductType((String) json.getString("autoRenewalProductType"));
            }
        }
        // The returned proxy stays bound to the row it was created for or matched.
        return obj;
    }

    /**
     * Parses one JSON object from a stream into an unmanaged AutoRenewal, then hands it to
     * copyToRealm. Unlike the JSONObject path, it never binds to an existing row first. The key
     * field must appear in the stream, and unknown names are skipped.
     */
    @SuppressWarnings("cast")
    public static AutoRenewal createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This flag is set only after a non-null key has been read, because the null branch throws
        // first.
        boolean jsonHasPrimaryKey = false;
        // A plain AutoRenewal rather than a proxy, so the realmSet$ calls below use AutoRenewal's
        // own accessors and write to no row.
        final AutoRenewal obj = new AutoRenewal();
        // Expects the reader to be positioned at the start of an object. Any other token makes
        // beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("RecurringPaymrntId")) {
                // The null is consumed with skipValue before the throw. Unlike the JSONObject
                // path, a null key is rejected here instead of being passed on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'RecurringPaymrntId' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$RecurringPaymrntId((int) reader.nextInt());
                }
                // Recorded so the check after endObject can tell whether the key ever appeared. A
                // repeated key name simply overwrites the earlier value.
                jsonHasPrimaryKey = true;
            } else if (name.equals("ProductId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ProductId' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductId((int) reader.nextInt());
                }
            } else if (name.equals("StartDateUtc")) {
                // A JSON null for a string field is consumed and stored as null. Any other token
                // goes through nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$StartDateUtc(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$StartDateUtc((String) reader.nextString());
                }
            } else if (name.equals("NextPaymentDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$NextPaymentDate(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$NextPaymentDate((String) reader.nextString());
                }
            } else if (name.equals("ProductName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductName(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$ProductName((String) reader.nextString());
                }
            } else if (name.equals("RecurringPeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$RecurringPeriod(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$RecurringPeriod((String) reader.nextString());
                }
            } else if (name.equals("CoverUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$CoverUrl(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$CoverUrl((String) reader.nextString());
                }
            } else if (name.equals("IsActive")) {
                // Null booleans are rejected after skipValue, like the int fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'IsActive' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$IsActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("SMActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SMActive' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$SMActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("CycleLength")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CycleLength' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$CycleLength((int) reader.nextInt());
                }
            } else if (name.equals("SubscriptionTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SubscriptionTypeId' to null.");
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$SubscriptionTypeId((int) reader.nextInt());
                }
            } else if (name.equals("autoRenewalProductType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$autoRenewalProductType(null);
                } else {
                    ((AutoRenewalRealmProxyInterface) obj).realmSet$autoRenewalProductType((String) reader.nextString());
                }
            } else {
                // An unknown name is skipped together with its value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        // The object is closed before the key check, so the whole object is consumed even when the
        // key is missing.
        reader.endObject();
        // For example, an object with only ProductId and CoverUrl is read fully and then rejected
        // here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'RecurringPaymrntId'.");
        }
        // The unmanaged object is copied into the Realm and the managed result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into the Realm. An object already managed by this same
     * Realm file is returned as is, and one managed on another thread is rejected. Otherwise the
     * cache is consulted, then, when update is set, the key is looked up: a hit goes to update and
     * a miss goes to copy.
     */
    public static AutoRenewal copyOrUpdate(Realm realm, AutoRenewal object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object managed on the same thread by a Realm at another path does not return here; it
        // falls through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A Realm at the same path means the object is already stored in this file, so no copy
            // is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so an object met earlier in the
        // same operation returns the same proxy instead of a second row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (AutoRenewal) cachedRealmObject;
        }

        AutoRenewal realmObject = null;
        // canUpdate drops to false when no row has the key, so copy creates the row instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AutoRenewal.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AutoRenewalRealmProxyInterface) object).realmGet$RecurringPaymrntId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the proxy to the matched row with default values rejected. clear in
                    // finally empties the slot even on failure.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AutoRenewal.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AutoRenewalRealmProxy();
                    // Cached before update runs, so this source object maps to the proxy from this
                    // point on.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // For example, with update set and key 7 present, update writes into row 7. With key 7
        // absent, copy creates a new row with key 7.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's RecurringPaymrntId and copies each other field into it.
     * A cached result for the same source object is returned instead of creating a second row.
     */
    public static AutoRenewal copy(Realm realm, AutoRenewal newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AutoRenewal) cachedRealmObject;
        }

        // rejecting default values.
        AutoRenewal realmObject = realm.createObjectInternal(AutoRenewal.class, ((AutoRenewalRealmProxyInterface) newObject).realmGet$RecurringPaymrntId(), false, Collections.<String>emptyList());
        // Cached as soon as the row exists and before any field is copied, so the mapping is in
        // place for the rest of the pass.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$ProductId(((AutoRenewalRealmProxyInterface) newObject).realmGet$ProductId());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$StartDateUtc(((AutoRenewalRealmProxyInterface) newObject).realmGet$StartDateUtc());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$NextPaymentDate(((AutoRenewalRealmProxyInterface) newObject).realmGet$NextPaymentDate());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$ProductName(((AutoRenewalRealmProxyInterface) newObject).realmGet$ProductName());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$RecurringPeriod(((AutoRenewalRealmProxyInterface) newObject).realmGet$RecurringPeriod());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$CoverUrl(((AutoRenewalRealmProxyInterface) newObject).realmGet$CoverUrl());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$IsActive(((AutoRenewalRealmProxyInterface) newObject).realmGet$IsActive());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$SMActive(((AutoRenewalRealmProxyInterface) newObject).realmGet$SMActive());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$CycleLength(((AutoRenewalRealmProxyInterface) newObject).realmGet$CycleLength());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$SubscriptionTypeId(((AutoRenewalRealmProxyInterface) newObject).realmGet$SubscriptionTypeId());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$autoRenewalProductType(((AutoRenewalRealmProxyInterface) newObject).realmGet$autoRenewalProductType());
        // The fields are written through the proxy setters after construction, so each write goes
        // straight to the new row.
        return realmObject;
    }

    /**
     * Single-object insert through native table calls, without building a proxy. An object already
     * managed by this file returns its row index without writing. Otherwise the key is looked up:
     * a hit throws a duplicate-key exception, and a miss adds a row with that key and fills the
     * other columns.
     */
    public static long insert(Realm realm, AutoRenewal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AutoRenewal.class);
        // The native pointer is read once and used by every set call below.
        long tableNativePtr = table.getNativeTablePointer();
        AutoRenewalColumnInfo columnInfo = (AutoRenewalColumnInfo) realm.schema.getColumnInfo(AutoRenewal.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((AutoRenewalRealmProxyInterface) object).realmGet$RecurringPaymrntId();
        if (primaryKeyValue != null) {
            // Finds the first row whose key column equals the object's key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId(), false);
        } else {
            // Throws for an existing key, so insert never overwrites a row. insertOrUpdate leaves
            // out this branch.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the new row index for this source object before the fields are written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.ProductIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$ProductId(), false);
        String realmGet$StartDateUtc = ((AutoRenewalRealmProxyInterface)object).realmGet$StartDateUtc();
        // A null string is skipped rather than written as null, so the new row keeps its initial
        // value for that column.
        if (realmGet$StartDateUtc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, realmGet$StartDateUtc, false);
        }
        String realmGet$NextPaymentDate = ((AutoRenewalRealmProxyInterface)object).realmGet$NextPaymentDate();
        if (realmGet$NextPaymentDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, realmGet$NextPaymentDate, false);
        }
        String realmGet$ProductName = ((AutoRenewalRealmProxyInterface)object).realmGet$ProductName();
        if (realmGet$ProductName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, realmGet$ProductName, false);
        }
        String realmGet$RecurringPeriod = ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPeriod();
        if (realmGet$RecurringPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, realmGet$RecurringPeriod, false);
        }
        String realmGet$CoverUrl = ((AutoRenewalRealmProxyInterface)object).realmGet$CoverUrl();
        if (realmGet$CoverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, realmGet$CoverUrl, false);
        }
        // Boolean and int fields are always written, since they cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$IsActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SMActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SMActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CycleLengthIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$CycleLength(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.SubscriptionTypeIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SubscriptionTypeId(), false);
        String realmGet$autoRenewalProductType = ((AutoRenewalRealmProxyInterface)object).realmGet$autoRenewalProductType();
        if (realmGet$autoRenewalProductType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, realmGet$autoRenewalProductType, false);
        }
        // Returns the row index of the new row.
        return rowIndex;
    }

    /**
     * Bulk form of insert that does the table lookup, native pointer and column info once for all
     * objects. Objects already in the cache are skipped, so an object repeated in the iterator is
     * written once. A managed object from this same file is only cached with its row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AutoRenewal.class);
        long tableNativePtr = table.getNativeTablePointer();
        AutoRenewalColumnInfo columnInfo = (AutoRenewalColumnInfo) realm.schema.getColumnInfo(AutoRenewal.class);
        long pkColumnIndex = table.getPrimaryKey();
        AutoRenewal object = null;
        while (objects.hasNext()) {
            object = (AutoRenewal) objects.next();
            // The cache check comes first, so even a managed object is looked at only once per
            // pass.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AutoRenewalRealmProxyInterface) object).realmGet$RecurringPaymrntId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId(), false);
                } else {
                    // A duplicate key throws in the middle of the loop, after rows for earlier
                    // objects have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.ProductIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$ProductId(), false);
                String realmGet$StartDateUtc = ((AutoRenewalRealmProxyInterface)object).realmGet$StartDateUtc();
                if (realmGet$StartDateUtc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, realmGet$StartDateUtc, false);
                }
                String realmGet$NextPaymentDate = ((AutoRenewalRealmProxyInterface)object).realmGet$NextPaymentDate();
                if (realmGet$NextPaymentDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, realmGet$NextPaymentDate, false);
                }
                String realmGet$ProductName = ((AutoRenewalRealmProxyInterface)object).realmGet$ProductName();
                if (realmGet$ProductName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, realmGet$ProductName, false);
                }
                String realmGet$RecurringPeriod = ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPeriod();
                if (realmGet$RecurringPeriod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, realmGet$RecurringPeriod, false);
                }
                String realmGet$CoverUrl = ((AutoRenewalRealmProxyInterface)object).realmGet$CoverUrl();
                if (realmGet$CoverUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, realmGet$CoverUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$IsActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SMActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SMActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CycleLengthIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$CycleLength(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.SubscriptionTypeIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SubscriptionTypeId(), false);
                String realmGet$autoRenewalProductType = ((AutoRenewalRealmProxyInterface)object).realmGet$autoRenewalProductType();
                if (realmGet$autoRenewalProductType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, realmGet$autoRenewalProductType, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing key is reused and overwritten in place, and null
     * strings are written as null so every column of a matched row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, AutoRenewal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AutoRenewal.class);
        long tableNativePtr = table.getNativeTablePointer();
        AutoRenewalColumnInfo columnInfo = (AutoRenewalColumnInfo) realm.schema.getColumnInfo(AutoRenewal.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((AutoRenewalRealmProxyInterface) object).realmGet$RecurringPaymrntId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId());
        }
        // With no else branch, a matching row is reused and overwritten field by field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId(), false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.ProductIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$ProductId(), false);
        String realmGet$StartDateUtc = ((AutoRenewalRealmProxyInterface)object).realmGet$StartDateUtc();
        if (realmGet$StartDateUtc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, realmGet$StartDateUtc, false);
        } else {
            // An explicit null is needed here, unlike in insert, because a reused row may still
            // hold an older string. For example, a stored CoverUrl with a null CoverUrl on the
            // object ends as null.
            Table.nativeSetNull(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, false);
        }
        String realmGet$NextPaymentDate = ((AutoRenewalRealmProxyInterface)object).realmGet$NextPaymentDate();
        if (realmGet$NextPaymentDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, realmGet$NextPaymentDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, false);
        }
        String realmGet$ProductName = ((AutoRenewalRealmProxyInterface)object).realmGet$ProductName();
        if (realmGet$ProductName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, realmGet$ProductName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, false);
        }
        String realmGet$RecurringPeriod = ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPeriod();
        if (realmGet$RecurringPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, realmGet$RecurringPeriod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, false);
        }
        String realmGet$CoverUrl = ((AutoRenewalRealmProxyInterface)object).realmGet$CoverUrl();
        if (realmGet$CoverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, realmGet$CoverUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$IsActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SMActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SMActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CycleLengthIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$CycleLength(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.SubscriptionTypeIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SubscriptionTypeId(), false);
        String realmGet$autoRenewalProductType = ((AutoRenewalRealmProxyInterface)object).realmGet$autoRenewalProductType();
        if (realmGet$autoRenewalProductType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, realmGet$autoRenewalProductType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate, with the same skipping rules as the bulk insert and the same overwrite
     * and null rules as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AutoRenewal.class);
        long tableNativePtr = table.getNativeTablePointer();
        AutoRenewalColumnInfo columnInfo = (AutoRenewalColumnInfo) realm.schema.getColumnInfo(AutoRenewal.class);
        long pkColumnIndex = table.getPrimaryKey();
        AutoRenewal object = null;
        while (objects.hasNext()) {
            object = (AutoRenewal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AutoRenewalRealmProxyInterface) object).realmGet$RecurringPaymrntId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId());
                }
                // A row with a matching key is reused, so the iterator may contain keys that are
                // already stored.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPaymrntId(), false);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.ProductIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$ProductId(), false);
                String realmGet$StartDateUtc = ((AutoRenewalRealmProxyInterface)object).realmGet$StartDateUtc();
                if (realmGet$StartDateUtc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, realmGet$StartDateUtc, false);
                } else {
                    // Clears the old string on a reused row. On a new row it simply stores null.
                    Table.nativeSetNull(tableNativePtr, columnInfo.StartDateUtcIndex, rowIndex, false);
                }
                String realmGet$NextPaymentDate = ((AutoRenewalRealmProxyInterface)object).realmGet$NextPaymentDate();
                if (realmGet$NextPaymentDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, realmGet$NextPaymentDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.NextPaymentDateIndex, rowIndex, false);
                }
                String realmGet$ProductName = ((AutoRenewalRealmProxyInterface)object).realmGet$ProductName();
                if (realmGet$ProductName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, realmGet$ProductName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ProductNameIndex, rowIndex, false);
                }
                String realmGet$RecurringPeriod = ((AutoRenewalRealmProxyInterface)object).realmGet$RecurringPeriod();
                if (realmGet$RecurringPeriod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, realmGet$RecurringPeriod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.RecurringPeriodIndex, rowIndex, false);
                }
                String realmGet$CoverUrl = ((AutoRenewalRealmProxyInterface)object).realmGet$CoverUrl();
                if (realmGet$CoverUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, realmGet$CoverUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CoverUrlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$IsActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SMActiveIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SMActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CycleLengthIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$CycleLength(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.SubscriptionTypeIdIndex, rowIndex, ((AutoRenewalRealmProxyInterface)object).realmGet$SubscriptionTypeId(), false);
                String realmGet$autoRenewalProductType = ((AutoRenewalRealmProxyInterface)object).realmGet$autoRenewalProductType();
                if (realmGet$autoRenewalProductType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, realmGet$autoRenewalProductType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.autoRenewalProductTypeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged AutoRenewal, limited by depth. It returns null
     * past maxDepth or for a null input. The cache maps each managed object to its copy and to the
     * shallowest depth at which it was copied.
     */
    public static AutoRenewal createDetachedCopy(AutoRenewal realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0, a call at currentDepth 0 copies the object and a call at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AutoRenewal unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AutoRenewal)cachedObject.object;
            } else {
                unmanagedObject = (AutoRenewal)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new AutoRenewal();
            // The copy is cached before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$RecurringPaymrntId(((AutoRenewalRealmProxyInterface) realmObject).realmGet$RecurringPaymrntId());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$ProductId(((AutoRenewalRealmProxyInterface) realmObject).realmGet$ProductId());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$StartDateUtc(((AutoRenewalRealmProxyInterface) realmObject).realmGet$StartDateUtc());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$NextPaymentDate(((AutoRenewalRealmProxyInterface) realmObject).realmGet$NextPaymentDate());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$ProductName(((AutoRenewalRealmProxyInterface) realmObject).realmGet$ProductName());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$RecurringPeriod(((AutoRenewalRealmProxyInterface) realmObject).realmGet$RecurringPeriod());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$CoverUrl(((AutoRenewalRealmProxyInterface) realmObject).realmGet$CoverUrl());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$IsActive(((AutoRenewalRealmProxyInterface) realmObject).realmGet$IsActive());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$SMActive(((AutoRenewalRealmProxyInterface) realmObject).realmGet$SMActive());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$CycleLength(((AutoRenewalRealmProxyInterface) realmObject).realmGet$CycleLength());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$SubscriptionTypeId(((AutoRenewalRealmProxyInterface) realmObject).realmGet$SubscriptionTypeId());
        ((AutoRenewalRealmProxyInterface) unmanagedObject).realmSet$autoRenewalProductType(((AutoRenewalRealmProxyInterface) realmObject).realmGet$autoRenewalProductType());
        // The copy holds plain values and is no longer tied to the row.
        return unmanagedObject;
    }

    /**
     * Writes every field except the key from newObject into the managed realmObject. The key is
     * left alone because both objects share it and the key setter throws after construction. Each
     * setter checks the Realm's validity before writing.
     */
    static AutoRenewal update(Realm realm, AutoRenewal realmObject, AutoRenewal newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$ProductId(((AutoRenewalRealmProxyInterface) newObject).realmGet$ProductId());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$StartDateUtc(((AutoRenewalRealmProxyInterface) newObject).realmGet$StartDateUtc());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$NextPaymentDate(((AutoRenewalRealmProxyInterface) newObject).realmGet$NextPaymentDate());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$ProductName(((AutoRenewalRealmProxyInterface) newObject).realmGet$ProductName());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$RecurringPeriod(((AutoRenewalRealmProxyInterface) newObject).realmGet$RecurringPeriod());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$CoverUrl(((AutoRenewalRealmProxyInterface) newObject).realmGet$CoverUrl());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$IsActive(((AutoRenewalRealmProxyInterface) newObject).realmGet$IsActive());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$SMActive(((AutoRenewalRealmProxyInterface) newObject).realmGet$SMActive());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$CycleLength(((AutoRenewalRealmProxyInterface) newObject).realmGet$CycleLength());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$SubscriptionTypeId(((AutoRenewalRealmProxyInterface) newObject).realmGet$SubscriptionTypeId());
        ((AutoRenewalRealmProxyInterface) realmObject).realmSet$autoRenewalProductType(((AutoRenewalRealmProxyInterface) newObject).realmGet$autoRenewalProductType());
        // Returns the same managed object it was given, now updated.
        return realmObject;
    }

    /**
     * Formats the object as AutoRenewal = [{RecurringPaymrntId:1},{ProductId:2},...], printing
     * null strings as null. An invalid object returns fixed text without reading the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because every getter below would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AutoRenewal = [");
        stringBuilder.append("{RecurringPaymrntId:");
        stringBuilder.append(realmGet$RecurringPaymrntId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductId:");
        stringBuilder.append(realmGet$ProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDateUtc:");
        // Each string getter is called twice, once for the null test and once for the value, and
        // both calls read the row.
        stringBuilder.append(realmGet$StartDateUtc() != null ? realmGet$StartDateUtc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{NextPaymentDate:");
        stringBuilder.append(realmGet$NextPaymentDate() != null ? realmGet$NextPaymentDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductName:");
        stringBuilder.append(realmGet$ProductName() != null ? realmGet$ProductName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RecurringPeriod:");
        stringBuilder.append(realmGet$RecurringPeriod() != null ? realmGet$RecurringPeriod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CoverUrl:");
        stringBuilder.append(realmGet$CoverUrl() != null ? realmGet$CoverUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsActive:");
        stringBuilder.append(realmGet$IsActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SMActive:");
        stringBuilder.append(realmGet$SMActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CycleLength:");
        stringBuilder.append(realmGet$CycleLength());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SubscriptionTypeId:");
        stringBuilder.append(realmGet$SubscriptionTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoRenewalProductType:");
        stringBuilder.append(realmGet$autoRenewalProductType() != null ? realmGet$autoRenewalProductType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state. The static helpers use it to tell managed objects from unmanaged
     * ones and to compare Realm paths.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, in step with equals, so proxies on the same
     * row hash alike. For example, with path hash p, table hash t and row 5, the result is ((17*31
     * + p)*31 + t)*31 + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves. For example, row
        // 2^32 + 3 gives (2^32 + 3) ^ 1, which is 2 once cast to int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; field values are not compared. The exact class must match, so an unmanaged
     * AutoRenewal never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.AutoRenewalRealmProxy aAutoRenewal = (io.realm.AutoRenewalRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAutoRenewal.proxyState.getRealm$realm().getPath();
        // Null-safe comparison, under which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAutoRenewal.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, since the path and table name must match for the row index to mean the
        // same row.
        if (proxyState.getRow$realm().getIndex() != aAutoRenewal.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The internal table name, using the same class_ prefix as initTable and validateTable.
     */
    public static String getTableName() {
        return "class_AutoRenewal";
    }

    /**
     * Column indices for the twelve fields, one public long each. The accessors and native insert
     * helpers read these fields directly, so they must match the file the proxy belongs to.
     */
    static final class AutoRenewalColumnInfo extends ColumnInfo
        implements Cloneable {

        public long RecurringPaymrntIdIndex;
        public long ProductIdIndex;
        public long StartDateUtcIndex;
        public long NextPaymentDateIndex;
        public long ProductNameIndex;
        public long RecurringPeriodIndex;
        public long CoverUrlIndex;
        public long IsActiveIndex;
        public long SMActiveIndex;
        public long CycleLengthIndex;
        public long SubscriptionTypeIdIndex;
        public long autoRenewalProductTypeIndex;

        /**
         * Resolves each index by name and also records it in a name-to-index map sized for twelve
         * entries. Both are set here, so the direct fields and the map give the same answer.
         */
        AutoRenewalColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.RecurringPaymrntIdIndex = getValidColumnIndex(path, table, "AutoRenewal", "RecurringPaymrntId");
            indicesMap.put("RecurringPaymrntId", RecurringPaymrntIdIndex);
            this.ProductIdIndex = getValidColumnIndex(path, table, "AutoRenewal", "ProductId");
            indicesMap.put("ProductId", ProductIdIndex);
            this.StartDateUtcIndex = getValidColumnIndex(path, table, "AutoRenewal", "StartDateUtc");
            indicesMap.put("StartDateUtc", StartDateUtcIndex);
            this.NextPaymentDateIndex = getValidColumnIndex(path, table, "AutoRenewal", "NextPaymentDate");
            indicesMap.put("NextPaymentDate", NextPaymentDateIndex);
            this.ProductNameIndex = getValidColumnIndex(path, table, "AutoRenewal", "ProductName");
            indicesMap.put("ProductName", ProductNameIndex);
            this.RecurringPeriodIndex = getValidColumnIndex(path, table, "AutoRenewal", "RecurringPeriod");
            indicesMap.put("RecurringPeriod", RecurringPeriodIndex);
            this.CoverUrlIndex = getValidColumnIndex(path, table, "AutoRenewal", "CoverUrl");
            indicesMap.put("CoverUrl", CoverUrlIndex);
            this.IsActiveIndex = getValidColumnIndex(path, table, "AutoRenewal", "IsActive");
            indicesMap.put("IsActive", IsActiveIndex);
            this.SMActiveIndex = getValidColumnIndex(path, table, "AutoRenewal", "SMActive");
            indicesMap.put("SMActive", SMActiveIndex);
            this.CycleLengthIndex = getValidColumnIndex(path, table, "AutoRenewal", "CycleLength");
            indicesMap.put("CycleLength", CycleLengthIndex);
            this.SubscriptionTypeIdIndex = getValidColumnIndex(path, table, "AutoRenewal", "SubscriptionTypeId");
            indicesMap.put("SubscriptionTypeId", SubscriptionTypeIdIndex);
            this.autoRenewalProductTypeIndex = getValidColumnIndex(path, table, "AutoRenewal", "autoRenewalProductType");
            indicesMap.put("autoRenewalProductType", autoRenewalProductTypeIndex);

            // The map is stored only after all twelve indices have been resolved.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites these indices with those of another instance. The cast throws
         * ClassCastException if given any other ColumnInfo subclass.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final AutoRenewalColumnInfo otherInfo = (AutoRenewalColumnInfo) other;
            this.RecurringPaymrntIdIndex = otherInfo.RecurringPaymrntIdIndex;
            this.ProductIdIndex = otherInfo.ProductIdIndex;
            this.StartDateUtcIndex = otherInfo.StartDateUtcIndex;
            this.NextPaymentDateIndex = otherInfo.NextPaymentDateIndex;
            this.ProductNameIndex = otherInfo.ProductNameIndex;
            this.RecurringPeriodIndex = otherInfo.RecurringPeriodIndex;
            this.CoverUrlIndex = otherInfo.CoverUrlIndex;
            this.IsActiveIndex = otherInfo.IsActiveIndex;
            this.SMActiveIndex = otherInfo.SMActiveIndex;
            this.CycleLengthIndex = otherInfo.CycleLengthIndex;
            this.SubscriptionTypeIdIndex = otherInfo.SubscriptionTypeIdIndex;
            this.autoRenewalProductTypeIndex = otherInfo.autoRenewalProductTypeIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the result of ColumnInfo's clone to this type, so callers get the concrete class
         * without casting.
         */
        @Override
        public final AutoRenewalColumnInfo clone() {
            return (AutoRenewalColumnInfo) super.clone();
        }

    }
}
