package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellavia.realm.model.BundleItem;
import com.sellavia.realm.model.BundleRegionPrices;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleItemRealmProxy extends BundleItem
    implements RealmObjectProxy, BundleItemRealmProxyInterface {

    /**
     * Holds one column position per model field, filled by name when the table is checked, so
     * accessors can reach a column by a long index without a name lookup on every call.
     */
    static final class BundleItemColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index field below holds the column position of the field with the matching name;
         * the accessors and the native insert paths pass these values straight to Row or Table.
         */
        public long title_EnIndex;
        public long title_ArIndex;
        public long productIdIndex;
        public long borrowBundleIdIndex;
        public long noOfProductsIndex;
        public long StaticAuthersNames_ArIndex;
        public long StaticAuthersNames_EnIndex;
        public long Classification_ArIndex;
        public long Classification_EnIndex;
        public long coverPhotoIndex;
        public long SubscripedFreeIndex;
        public long IsActiveSubscriptionIndex;
        public long SubscriptionEndDateIndex;
        public long SubscriptionStartDateIndex;
        public long AutoRenewIndex;
        public long isCollectionsIndex;
        public long IDIndex;
        public long bundleRegionPricesIndex;

        /**
         * Resolves all 18 columns by name through getValidColumnIndex and records each result
         * twice, in its typed field and in a name-keyed map, so index lookups by field and by name
         * give the same number.
         */
        BundleItemColumnInfo(String path, Table table) {
            // The initial capacity of 18 matches the number of fields put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);
            this.title_EnIndex = getValidColumnIndex(path, table, "BundleItem", "title_En");
            indicesMap.put("title_En", this.title_EnIndex);
            this.title_ArIndex = getValidColumnIndex(path, table, "BundleItem", "title_Ar");
            indicesMap.put("title_Ar", this.title_ArIndex);
            this.productIdIndex = getValidColumnIndex(path, table, "BundleItem", "productId");
            indicesMap.put("productId", this.productIdIndex);
            this.borrowBundleIdIndex = getValidColumnIndex(path, table, "BundleItem", "borrowBundleId");
            indicesMap.put("borrowBundleId", this.borrowBundleIdIndex);
            this.noOfProductsIndex = getValidColumnIndex(path, table, "BundleItem", "noOfProducts");
            indicesMap.put("noOfProducts", this.noOfProductsIndex);
            this.StaticAuthersNames_ArIndex = getValidColumnIndex(path, table, "BundleItem", "StaticAuthersNames_Ar");
            indicesMap.put("StaticAuthersNames_Ar", this.StaticAuthersNames_ArIndex);
            this.StaticAuthersNames_EnIndex = getValidColumnIndex(path, table, "BundleItem", "StaticAuthersNames_En");
            indicesMap.put("StaticAuthersNames_En", this.StaticAuthersNames_EnIndex);
            this.Classification_ArIndex = getValidColumnIndex(path, table, "BundleItem", "Classification_Ar");
            indicesMap.put("Classification_Ar", this.Classification_ArIndex);
            this.Classification_EnIndex = getValidColumnIndex(path, table, "BundleItem", "Classification_En");
            indicesMap.put("Classification_En", this.Classification_EnIndex);
            this.coverPhotoIndex = getValidColumnIndex(path, table, "BundleItem", "coverPhoto");
            indicesMap.put("coverPhoto", this.coverPhotoIndex);
            this.SubscripedFreeIndex = getValidColumnIndex(path, table, "BundleItem", "SubscripedFree");
            indicesMap.put("SubscripedFree", this.SubscripedFreeIndex);
            this.IsActiveSubscriptionIndex = getValidColumnIndex(path, table, "BundleItem", "IsActiveSubscription");
            indicesMap.put("IsActiveSubscription", this.IsActiveSubscriptionIndex);
            this.SubscriptionEndDateIndex = getValidColumnIndex(path, table, "BundleItem", "SubscriptionEndDate");
            indicesMap.put("SubscriptionEndDate", this.SubscriptionEndDateIndex);
            this.SubscriptionStartDateIndex = getValidColumnIndex(path, table, "BundleItem", "SubscriptionStartDate");
            indicesMap.put("SubscriptionStartDate", this.SubscriptionStartDateIndex);
            this.AutoRenewIndex = getValidColumnIndex(path, table, "BundleItem", "AutoRenew");
            indicesMap.put("AutoRenew", this.AutoRenewIndex);
            this.isCollectionsIndex = getValidColumnIndex(path, table, "BundleItem", "isCollections");
            indicesMap.put("isCollections", this.isCollectionsIndex);
            this.IDIndex = getValidColumnIndex(path, table, "BundleItem", "ID");
            indicesMap.put("ID", this.IDIndex);
            this.bundleRegionPricesIndex = getValidColumnIndex(path, table, "BundleItem", "bundleRegionPrices");
            indicesMap.put("bundleRegionPrices", this.bundleRegionPricesIndex);

            // Hands the name-to-index map to ColumnInfo only after every entry has been added.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the values from another instance of this class; the cast
         * throws ClassCastException if other is any different ColumnInfo type.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final BundleItemColumnInfo otherInfo = (BundleItemColumnInfo) other;
            this.title_EnIndex = otherInfo.title_EnIndex;
            this.title_ArIndex = otherInfo.title_ArIndex;
            this.productIdIndex = otherInfo.productIdIndex;
            this.borrowBundleIdIndex = otherInfo.borrowBundleIdIndex;
            this.noOfProductsIndex = otherInfo.noOfProductsIndex;
            this.StaticAuthersNames_ArIndex = otherInfo.StaticAuthersNames_ArIndex;
            this.StaticAuthersNames_EnIndex = otherInfo.StaticAuthersNames_EnIndex;
            this.Classification_ArIndex = otherInfo.Classification_ArIndex;
            this.Classification_EnIndex = otherInfo.Classification_EnIndex;
            this.coverPhotoIndex = otherInfo.coverPhotoIndex;
            this.SubscripedFreeIndex = otherInfo.SubscripedFreeIndex;
            this.IsActiveSubscriptionIndex = otherInfo.IsActiveSubscriptionIndex;
            this.SubscriptionEndDateIndex = otherInfo.SubscriptionEndDateIndex;
            this.SubscriptionStartDateIndex = otherInfo.SubscriptionStartDateIndex;
            this.AutoRenewIndex = otherInfo.AutoRenewIndex;
            this.isCollectionsIndex = otherInfo.isCollectionsIndex;
            this.IDIndex = otherInfo.IDIndex;
            this.bundleRegionPricesIndex = otherInfo.bundleRegionPricesIndex;

            // Takes the name map from the other instance as well, so the typed fields and the map
            // keep describing the same layout.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows ColumnInfo's clone result to this type so callers get the typed index fields
         * without a cast of their own.
         */
        @Override
        public final BundleItemColumnInfo clone() {
            return (BundleItemColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its indices, so it stays
     * null and unusable until injection has run.
     */
    private BundleItemColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the under-construction flag and the default and exclude
     * settings; the accessors and hashCode/equals all dereference it, so an instance without it
     * fails with NullPointerException.
     */
    private ProxyState<BundleItem> proxyState;
    /**
     * Lazily built wrapper around the row's link list, kept so repeated calls to
     * realmGet$bundleRegionPrices return the same RealmList object.
     */
    private RealmList<BundleRegionPrices> bundleRegionPricesRealmList;

    /**
     * The 18 field names in the same order as the columns that initTable adds, the indices in
     * BundleItemColumnInfo and the properties in createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("title_En");
        fieldNames.add("title_Ar");
        fieldNames.add("productId");
        fieldNames.add("borrowBundleId");
        fieldNames.add("noOfProducts");
        fieldNames.add("StaticAuthersNames_Ar");
        fieldNames.add("StaticAuthersNames_En");
        fieldNames.add("Classification_Ar");
        fieldNames.add("Classification_En");
        fieldNames.add("coverPhoto");
        fieldNames.add("SubscripedFree");
        fieldNames.add("IsActiveSubscription");
        fieldNames.add("SubscriptionEndDate");
        fieldNames.add("SubscriptionStartDate");
        fieldNames.add("AutoRenew");
        fieldNames.add("isCollections");
        fieldNames.add("ID");
        fieldNames.add("bundleRegionPrices");
        // Wrapped as unmodifiable so a caller of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Calls proxyState directly, so realm$injectObjectContext must already have run for this
     * instance by the time the body executes; otherwise the call throws NullPointerException.
     */
    BundleItemRealmProxy() {
        // Ends the construction phase; from here on the setters no longer take the default-value
        // branch and write through the row with validity checks.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the per-object context stored by the caller; the null check makes a second call a
     * no-op, so a proxy is bound to its row only once.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the caller stored through objectContext.set; callers such as copyOrUpdate
        // set it immediately before new and clear it in a finally block, so each construction sees
        // only its own context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BundleItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BundleItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called while still under construction
        // write anything at all, and the exclude list names fields that the list setter leaves
        // untouched during that phase.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm before reading, so a read through an invalid Realm fails in checkIfValid
     * rather than inside the row; the value comes from the row by column index, and a null cell
     * comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$title_En() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.title_EnIndex);
    }

    /**
     * Two paths: while the object is under construction, the value is applied through the table
     * only if default values are accepted; afterwards, it is written through the row after a
     * validity check, with null mapped to setNull on the nullable string column.
     */
    public void realmSet$title_En(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values refused, a value given during construction is dropped silently;
            // the column keeps what the row was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the write goes through the table by row index, passing true
                // as the trailing flag, whereas the native insert paths pass false.
                row.getTable().setNull(columnInfo.title_EnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.title_EnIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The validity check comes before the write, so a setter on an invalid Realm fails here
        // rather than inside the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.title_EnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.title_EnIndex, value);
        }
    }

    /**
     * Same shape as the title_En getter but for the title_Ar column; null is a legal result
     * because validateTable requires this column to be nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$title_Ar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.title_ArIndex);
    }

    /**
     * Mirrors realmSet$title_En for title_Ar, including the silent drop when the construction
     * context refuses default values.
     */
    public void realmSet$title_Ar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.title_ArIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.title_ArIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Null goes through setNull rather than setString, since setString is only called here
        // with a non-null value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.title_ArIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.title_ArIndex, value);
        }
    }

    /**
     * The column holds a long; the int cast keeps only the low 32 bits, so a stored 4294967297
     * would read as 1, while values written by realmSet$productId always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productIdIndex);
    }

    /**
     * Primitive int, so there is no null branch; validateTable rejects a nullable productId
     * column, which keeps a stored null from reaching this getter and setter pair.
     */
    public void realmSet$productId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int is widened to long implicitly here, and explicitly at the later row write,
            // because the table API stores integers as long.
            row.getTable().setLong(columnInfo.productIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.productIdIndex, (long) value);
    }

    /**
     * Reads the primary key column, narrowed from long to int like the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$borrowBundleId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.borrowBundleIdIndex);
    }

    /**
     * Under construction, the value is ignored because the key was already supplied to
     * createObjectInternal; on a finished object, any call reaches the throw below, even with the
     * current value.
     */
    public void realmSet$borrowBundleId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is not acceptable.
            return;
        }

        // Primary key field 'borrowBundleId' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        // Runs after checkIfValid, so an invalid Realm reports that problem first instead of this
        // message.
        throw new RealmException("Primary key field 'borrowBundleId' cannot be changed after object was created.");
    }

    /**
     * Integer column, read as long and cast to int; the column is not nullable, so there is no
     * null case to handle.
     */
    @SuppressWarnings("cast")
    public int realmGet$noOfProducts() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.noOfProductsIndex);
    }

    /**
     * Same construction and validity rules as realmSet$productId, applied to the noOfProducts
     * column.
     */
    public void realmSet$noOfProducts(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.noOfProductsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The explicit long cast only widens the value; no information is lost on this path.
        proxyState.getRow$realm().setLong(columnInfo.noOfProductsIndex, (long) value);
    }

    /**
     * Nullable string column; returns null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$StaticAuthersNames_Ar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StaticAuthersNames_ArIndex);
    }

    /**
     * Same two-phase write as the other string setters: a table write while under construction if
     * default values are allowed, otherwise a checked row write.
     */
    public void realmSet$StaticAuthersNames_Ar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null and non-null values take different table calls so a null is stored as a
                // null cell rather than as text.
                row.getTable().setNull(columnInfo.StaticAuthersNames_ArIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StaticAuthersNames_ArIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StaticAuthersNames_ArIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StaticAuthersNames_ArIndex, value);
        }
    }

    /**
     * Reads the English counterpart of the column above, by its own index.
     */
    @SuppressWarnings("cast")
    public String realmGet$StaticAuthersNames_En() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StaticAuthersNames_EnIndex);
    }

    /**
     * Follows the same rules as realmSet$StaticAuthersNames_Ar; only the column index differs.
     */
    public void realmSet$StaticAuthersNames_En(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StaticAuthersNames_EnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StaticAuthersNames_EnIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, every write to this column passes checkIfValid first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StaticAuthersNames_EnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StaticAuthersNames_EnIndex, value);
        }
    }

    /**
     * Reads Classification_Ar by index; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$Classification_Ar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Classification_ArIndex);
    }

    /**
     * Two-phase string setter; a refused default during construction leaves the row's value as
     * created.
     */
    public void realmSet$Classification_Ar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Classification_ArIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Classification_ArIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Classification_ArIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.Classification_ArIndex, value);
        }
    }

    /**
     * Reads Classification_En by index, with the same validity check first.
     */
    @SuppressWarnings("cast")
    public String realmGet$Classification_En() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Classification_EnIndex);
    }

    /**
     * Same write rules as the other nullable string columns.
     */
    public void realmSet$Classification_En(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Classification_EnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Classification_EnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Classification_EnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.Classification_EnIndex, value);
        }
    }

    /**
     * Nullable string column for coverPhoto, read by index after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$coverPhoto() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverPhotoIndex);
    }

    /**
     * Two-phase setter; a null value clears the cell instead of storing text.
     */
    public void realmSet$coverPhoto(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverPhotoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.coverPhotoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverPhotoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coverPhotoIndex, value);
        }
    }

    /**
     * Boolean column; the cast is a no-op and there is no null branch, since validateTable rejects
     * a nullable column here.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$SubscripedFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.SubscripedFreeIndex);
    }

    /**
     * Primitive boolean, so only the default-acceptance rule and the validity check apply; there
     * is nothing to map for null.
     */
    public void realmSet$SubscripedFree(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value goes straight to the table cell for this row, carrying
            // the trailing true flag.
            row.getTable().setBoolean(columnInfo.SubscripedFreeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.SubscripedFreeIndex, (boolean) value);
    }

    /**
     * Reads IsActiveSubscription as a plain boolean after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$IsActiveSubscription() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsActiveSubscriptionIndex);
    }

    /**
     * Same construction and post-construction rules as realmSet$SubscripedFree.
     */
    public void realmSet$IsActiveSubscription(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.IsActiveSubscriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsActiveSubscriptionIndex, (boolean) value);
    }

    /**
     * Stored as a nullable string column, not a date type, so the value comes back exactly as it
     * was written, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$SubscriptionEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SubscriptionEndDateIndex);
    }

    /**
     * Same two-phase logic as the other string setters; no parsing or format check is applied to
     * the value.
     */
    public void realmSet$SubscriptionEndDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SubscriptionEndDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SubscriptionEndDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SubscriptionEndDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SubscriptionEndDateIndex, value);
        }
    }

    /**
     * Read as a nullable string, with no conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$SubscriptionStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SubscriptionStartDateIndex);
    }

    /**
     * Mirrors realmSet$SubscriptionEndDate for the start column.
     */
    public void realmSet$SubscriptionStartDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SubscriptionStartDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SubscriptionStartDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SubscriptionStartDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SubscriptionStartDateIndex, value);
        }
    }

    /**
     * Boolean column, read after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$AutoRenew() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.AutoRenewIndex);
    }

    /**
     * Follows the boolean setter pattern; values given under construction are dropped when default
     * values are refused.
     */
    public void realmSet$AutoRenew(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.AutoRenewIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.AutoRenewIndex, (boolean) value);
    }

    /**
     * Boolean column, read after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isCollections() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCollectionsIndex);
    }

    /**
     * Same rules as the other boolean setters.
     */
    public void realmSet$isCollections(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCollectionsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCollectionsIndex, (boolean) value);
    }

    /**
     * A plain int column, separate from the borrowBundleId primary key; it is read as long and
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.IDIndex);
    }

    /**
     * Unlike borrowBundleId, this column can be changed after creation; it has no primary-key
     * guard.
     */
    public void realmSet$ID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.IDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.IDIndex, (long) value);
    }

    /**
     * The validity check runs on every call, even when the cached list is returned.
     */
    public RealmList<BundleRegionPrices> realmGet$bundleRegionPrices() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bundleRegionPricesRealmList != null) {
            return bundleRegionPricesRealmList;
        } else {
            // The first call wraps the row's link list in a RealmList bound to this Realm; later
            // calls reuse that wrapper through bundleRegionPricesRealmList.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.bundleRegionPricesIndex);
            bundleRegionPricesRealmList = new RealmList<BundleRegionPrices>(BundleRegionPrices.class, linkView, proxyState.getRealm$realm());
            return bundleRegionPricesRealmList;
        }
    }

    /**
     * Replaces the whole link list: any existing links are cleared and the given elements are
     * linked in order, so passing null leaves the list empty.
     */
    public void realmSet$bundleRegionPrices(RealmList<BundleRegionPrices> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field listed as excluded in the construction context is not written during
            // construction, which lets a caller fill the list itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("bundleRegionPrices")) {
                return;
            }
            // An unmanaged list is rebuilt with managed elements first: null items and elements
            // that are already managed are kept, and every other element goes through copyToRealm,
            // so the link step below sees managed rows.
            if (value != null && !value.isManaged()) {
                // Requires the proxy's Realm to be a Realm instance, since copyToRealm is called
                // on it; any other BaseRealm subtype fails this cast.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BundleRegionPrices> original = value;
                value = new RealmList<BundleRegionPrices>();
                for (BundleRegionPrices item : original) {
                    if (item == null|| RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths reach this point; after construction it is the only path, and it needs a
        // valid Realm.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.bundleRegionPricesIndex);
        // Clearing comes before the element checks, so if an element fails a check midway, the
        // list keeps only the elements linked before it.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must be a managed object whose row is still valid, because only its row
            // index is stored in the link.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares the Realm instances by reference, so an element from another instance of
            // the same file is refused here.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the target's row index within the BundleRegionPrices table.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Adds the BundleItem class to the schema only when it is absent; otherwise it returns the
     * existing entry unchanged, so repeated calls are harmless and never redefine properties.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("BundleItem")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("BundleItem");
            // String properties pass false for all three flags, and integer and boolean ones pass
            // true only for the last, matching the nullable string columns and the non-null
            // primitive columns that initTable creates.
            realmObjectSchema.add(new Property("title_En", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("title_Ar", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("productId", RealmFieldType.INTEGER, false, false, true));
            // borrowBundleId is the only property that passes true for all three flags, in line
            // with the primary key and search index that initTable sets on this column.
            realmObjectSchema.add(new Property("borrowBundleId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("noOfProducts", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("StaticAuthersNames_Ar", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("StaticAuthersNames_En", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("Classification_Ar", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("Classification_En", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("coverPhoto", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("SubscripedFree", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("IsActiveSubscription", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("SubscriptionEndDate", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("SubscriptionStartDate", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("AutoRenew", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("isCollections", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("ID", RealmFieldType.INTEGER, false, false, true));
            // The linked class must exist in the schema first, because the list property below is
            // built from realmSchema.get of it.
            if (!realmSchema.contains("BundleRegionPrices")) {
                BundleRegionPricesRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("bundleRegionPrices", RealmFieldType.LIST, realmSchema.get("BundleRegionPrices")));
            return realmObjectSchema;
        }
        return realmSchema.get("BundleItem");
    }

    /**
     * Creates the table with the 18 columns in FIELD_NAMES order when it is missing; an existing
     * table is returned as it is, with no check here, which is validateTable's job.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_BundleItem")) {
            Table table = sharedRealm.getTable("class_BundleItem");
            // The third argument marks the column nullable: true for every string column, false
            // for every integer and boolean column.
            table.addColumn(RealmFieldType.STRING, "title_En", true);
            table.addColumn(RealmFieldType.STRING, "title_Ar", true);
            table.addColumn(RealmFieldType.INTEGER, "productId", false);
            table.addColumn(RealmFieldType.INTEGER, "borrowBundleId", false);
            table.addColumn(RealmFieldType.INTEGER, "noOfProducts", false);
            table.addColumn(RealmFieldType.STRING, "StaticAuthersNames_Ar", true);
            table.addColumn(RealmFieldType.STRING, "StaticAuthersNames_En", true);
            table.addColumn(RealmFieldType.STRING, "Classification_Ar", true);
            table.addColumn(RealmFieldType.STRING, "Classification_En", true);
            table.addColumn(RealmFieldType.STRING, "coverPhoto", true);
            table.addColumn(RealmFieldType.BOOLEAN, "SubscripedFree", false);
            table.addColumn(RealmFieldType.BOOLEAN, "IsActiveSubscription", false);
            table.addColumn(RealmFieldType.STRING, "SubscriptionEndDate", true);
            table.addColumn(RealmFieldType.STRING, "SubscriptionStartDate", true);
            table.addColumn(RealmFieldType.BOOLEAN, "AutoRenew", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isCollections", false);
            table.addColumn(RealmFieldType.INTEGER, "ID", false);
            // The link target table has to exist before the link column can point at it, so it is
            // created first when needed.
            if (!sharedRealm.hasTable("class_BundleRegionPrices")) {
                BundleRegionPricesRealmProxy.initTable(sharedRealm);
            }
            // The link column is added last, after ID, matching the position of bundleRegionPrices
            // in FIELD_NAMES.
            table.addColumnLink(RealmFieldType.LIST, "bundleRegionPrices", sharedRealm.getTable("class_BundleRegionPrices"));
            // Adds a search index on the key column and then makes it the primary key;
            // validateTable later checks both.
            table.addSearchIndex(table.getColumnIndex("borrowBundleId"));
            table.setPrimaryKey("borrowBundleId");
            return table;
        }
        return sharedRealm.getTable("class_BundleItem");
    }

    @SuppressWarnings("cast")
    public static BundleItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_BundleItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BundleItem' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_BundleItem");
        final long columnCount = table.getColumnCount();
        // With 20 columns, allowExtraColumns true only logs and carries on, while false throws;
        // with 17 columns it throws either way.
        if (columnCount != 18) {
            if (columnCount < 18) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 18 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 18 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 18 but was " + columnCount);
            }
        }
        // Maps every column's name to its type, extra columns included, so the field checks below
        // can test presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because they use its indices, for example to ask whether a
        // column is nullable.
        final BundleItemColumnInfo columnInfo = new BundleItemColumnInfo(sharedRealm.getPath(), table);

        // A table without any primary key, or with the key on a column other than borrowBundleId,
        // is rejected; the error message names the column that currently holds the key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'borrowBundleId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.borrowBundleIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(),
                        "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field borrowBundleId");
            }
        }

        if (!columnTypes.containsKey("title_En")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title_En' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title_En") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title_En' in existing Realm file.");
        }
        // String fields must be nullable in the file, because the model's strings may be null.
        if (!table.isColumnNullable(columnInfo.title_EnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title_En' is required. Either set @Required to field 'title_En' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title_Ar")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title_Ar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title_Ar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title_Ar' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.title_ArIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title_Ar' is required. Either set @Required to field 'title_Ar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("productId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'productId' in existing Realm file.");
        }
        // Primitive int fields are rejected if the file allows null, since a null cell has no int
        // value to read.
        if (table.isColumnNullable(columnInfo.productIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productId' does support null values in the existing Realm file. Use corresponding boxed type for field 'productId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("borrowBundleId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'borrowBundleId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("borrowBundleId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'borrowBundleId' in existing Realm file.");
        }
        // A nullable key column is accepted only when no row holds a null key; if any row does,
        // this throws IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.borrowBundleIdIndex) && table.findFirstNull(columnInfo.borrowBundleIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'borrowBundleId'. Either maintain the same type for primary key field 'borrowBundleId', or remove the object with null value before migration.");
        }
        // The primary key column must carry a search index, as initTable creates it.
        if (!table.hasSearchIndex(table.getColumnIndex("borrowBundleId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'borrowBundleId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("noOfProducts")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noOfProducts' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noOfProducts") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'noOfProducts' in existing Realm file.");
        }
        // Same non-null rule as productId, because the field is a primitive int.
        if (table.isColumnNullable(columnInfo.noOfProductsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noOfProducts' does support null values in the existing Realm file. Use corresponding boxed type for field 'noOfProducts' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("StaticAuthersNames_Ar")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StaticAuthersNames_Ar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StaticAuthersNames_Ar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StaticAuthersNames_Ar' in existing Realm file.");
        }
        // Nullable string check, as for the title columns.
        if (!table.isColumnNullable(columnInfo.StaticAuthersNames_ArIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StaticAuthersNames_Ar' is required. Either set @Required to field 'StaticAuthersNames_Ar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("StaticAuthersNames_En")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StaticAuthersNames_En' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StaticAuthersNames_En") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StaticAuthersNames_En' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StaticAuthersNames_EnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StaticAuthersNames_En' is required. Either set @Required to field 'StaticAuthersNames_En' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Classification_Ar")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Classification_Ar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Classification_Ar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Classification_Ar' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Classification_ArIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Classification_Ar' is required. Either set @Required to field 'Classification_Ar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Classification_En")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Classification_En' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Classification_En") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Classification_En' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Classification_EnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Classification_En' is required. Either set @Required to field 'Classification_En' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("coverPhoto")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'coverPhoto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("coverPhoto") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'coverPhoto' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.coverPhotoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'coverPhoto' is required. Either set @Required to field 'coverPhoto' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SubscripedFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SubscripedFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SubscripedFree") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'SubscripedFree' in existing Realm file.");
        }
        // Primitive boolean fields reject a nullable column for the same reason as the int fields.
        if (table.isColumnNullable(columnInfo.SubscripedFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SubscripedFree' does support null values in the existing Realm file. Use corresponding boxed type for field 'SubscripedFree' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("IsActiveSubscription")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'IsActiveSubscription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsActiveSubscription") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'IsActiveSubscription' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.IsActiveSubscriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'IsActiveSubscription' does support null values in the existing Realm file. Use corresponding boxed type for field 'IsActiveSubscription' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SubscriptionEndDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SubscriptionEndDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SubscriptionEndDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SubscriptionEndDate' in existing Realm file.");
        }
        // Date-named fields are validated as nullable strings, the type the accessors use for
        // them.
        if (!table.isColumnNullable(columnInfo.SubscriptionEndDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SubscriptionEndDate' is required. Either set @Required to field 'SubscriptionEndDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SubscriptionStartDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SubscriptionStartDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SubscriptionStartDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SubscriptionStartDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SubscriptionStartDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SubscriptionStartDate' is required. Either set @Required to field 'SubscriptionStartDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("AutoRenew")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'AutoRenew' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AutoRenew") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'AutoRenew' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.AutoRenewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'AutoRenew' does support null values in the existing Realm file. Use corresponding boxed type for field 'AutoRenew' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isCollections")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCollections' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCollections") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCollections' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isCollectionsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCollections' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCollections' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ID") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ID' in existing Realm file.");
        }
        // ID must also be non-null in the file, even though it is not the primary key.
        if (table.isColumnNullable(columnInfo.IDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ID' does support null values in the existing Realm file. Use corresponding boxed type for field 'ID' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bundleRegionPrices")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bundleRegionPrices'");
        }
        // The link column must be a list type; a single-object link under this name fails here.
        if (columnTypes.get("bundleRegionPrices") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BundleRegionPrices' for field 'bundleRegionPrices'");
        }
        // The list target table has to exist before its schema can be compared.
        if (!sharedRealm.hasTable("class_BundleRegionPrices")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BundleRegionPrices' for field 'bundleRegionPrices'");
        }
        Table table_5 = sharedRealm.getTable("class_BundleRegionPrices");
        // The column's link target must have the same schema as the class_BundleRegionPrices
        // table, otherwise the RealmList accessor would point at the wrong kind of row.
        if (!table.getLinkTarget(columnInfo.bundleRegionPricesIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'bundleRegionPrices': '" + table.getLinkTarget(columnInfo.bundleRegionPricesIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        // Returned only after every check has passed, so the indices it holds match an accepted
        // layout.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a row whose key matches the JSON value is reused; otherwise a new row is
     * created with the key from the JSON. Fields are then set only when present in the JSON, so
     * absent keys leave the row as it was or as created, and a JSON null on a primitive field
     * throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static BundleItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because only bundleRegionPrices can be excluded here.
        final List<String> excludeFields = new ArrayList<String>(1);
        BundleItemRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BundleItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so a missing or null key skips the
            // lookup and falls through to the creation path.
            if (!json.isNull("borrowBundleId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("borrowBundleId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The row is wrapped with defaults refused and nothing excluded; the finally
                    // block clears the context even if construction throws, so a stale row cannot
                    // reach the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BundleItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.BundleItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            // Excluding the list during creation stops the construction-time setter from writing
            // it, since the JSON list is applied further down.
            if (json.has("bundleRegionPrices")) {
                excludeFields.add("bundleRegionPrices");
            }
            if (json.has("borrowBundleId")) {
                if (json.isNull("borrowBundleId")) {
                    // A JSON null key is passed on as a null primary key; what
                    // createObjectInternal does with it is decided there.
                    obj = (io.realm.BundleItemRealmProxy) realm.createObjectInternal(BundleItem.class, null, true, excludeFields);
                } else {
                    // The lookup above reads the key with getLong, while creation reads it with
                    // getInt.
                    obj = (io.realm.BundleItemRealmProxy) realm.createObjectInternal(BundleItem.class, json.getInt("borrowBundleId"), true, excludeFields);
                }
            } else {
                // A JSON object without the key is refused here, and with update true this is also
                // where a missing key ends up.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'borrowBundleId'.");
            }
        }
        // Each field block follows the same rule: absent means untouched, JSON null sets null for
        // strings, and any other value is written through the proxy's setter, now on the
        // post-construction path.
        if (json.has("title_En")) {
            if (json.isNull("title_En")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$title_En(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$title_En((String) json.getString("title_En"));
            }
        }
        if (json.has("title_Ar")) {
            if (json.isNull("title_Ar")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$title_Ar(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$title_Ar((String) json.getString("title_Ar"));
            }
        }
        // A null for a primitive field throws before any later field is applied, so the fields
        // already set on the row stay as written.
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$productId((int) json.getInt("productId"));
            }
        }
        if (json.has("noOfProducts")) {
            if (json.isNull("noOfProducts")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noOfProducts' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$noOfProducts((int) json.getInt("noOfProducts"));
            }
        }
        if (json.has("StaticAuthersNames_Ar")) {
            if (json.isNull("StaticAuthersNames_Ar")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_Ar(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_Ar((String) json.getString("StaticAuthersNames_Ar"));
            }
        }
        if (json.has("StaticAuthersNames_En")) {
            if (json.isNull("StaticAuthersNames_En")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_En(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_En((String) json.getString("StaticAuthersNames_En"));
            }
        }
        if (json.has("Classification_Ar")) {
            if (json.isNull("Classification_Ar")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$Classification_Ar(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$Classification_Ar((String) json.getString("Classification_Ar"));
            }
        }
        if (json.has("Classification_En")) {
            if (json.isNull("Classification_En")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$Classification_En(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$Classification_En((String) json.getString("Classification_En"));
            }
        }
        if (json.has("coverPhoto")) {
            if (json.isNull("coverPhoto")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$coverPhoto(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$coverPhoto((String) json.getString("coverPhoto"));
            }
        }
        // Booleans come from getBoolean, which also accepts the strings true and false as org.json
        // does.
        if (json.has("SubscripedFree")) {
            if (json.isNull("SubscripedFree")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SubscripedFree' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$SubscripedFree((boolean) json.getBoolean("SubscripedFree"));
            }
        }
        if (json.has("IsActiveSubscription")) {
            if (json.isNull("IsActiveSubscription")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'IsActiveSubscription' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$IsActiveSubscription((boolean) json.getBoolean("IsActiveSubscription"));
            }
        }
        if (json.has("SubscriptionEndDate")) {
            if (json.isNull("SubscriptionEndDate")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionEndDate(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionEndDate((String) json.getString("SubscriptionEndDate"));
            }
        }
        if (json.has("SubscriptionStartDate")) {
            if (json.isNull("SubscriptionStartDate")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionStartDate(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionStartDate((String) json.getString("SubscriptionStartDate"));
            }
        }
        if (json.has("AutoRenew")) {
            if (json.isNull("AutoRenew")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'AutoRenew' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$AutoRenew((boolean) json.getBoolean("AutoRenew"));
            }
        }
        if (json.has("isCollections")) {
            if (json.isNull("isCollections")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCollections' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$isCollections((boolean) json.getBoolean("isCollections"));
            }
        }
        // ID is written like any other field; borrowBundleId has no block here because the key is
        // only given at creation.
        if (json.has("ID")) {
            if (json.isNull("ID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ID' to null.");
            } else {
                ((BundleItemRealmProxyInterface) obj).realmSet$ID((int) json.getInt("ID"));
            }
        }
        // A JSON null empties the link list through the setter; an array first clears the list and
        // then appends each element in array order.
        if (json.has("bundleRegionPrices")) {
            if (json.isNull("bundleRegionPrices")) {
                ((BundleItemRealmProxyInterface) obj).realmSet$bundleRegionPrices(null);
            } else {
                ((BundleItemRealmProxyInterface) obj).realmGet$bundleRegionPrices().clear();
                JSONArray array = json.getJSONArray("bundleRegionPrices");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated with the same update flag as this object,
                    // so an element whose key already exists is reused when update is true.
                    BundleRegionPrices item = BundleRegionPricesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BundleItemRealmProxyInterface) obj).realmGet$bundleRegionPrices().add(item);
                }
            }
        }
        // Returns the managed proxy, whether it wraps a reused row or a new one.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged BundleItem and then copies it into the Realm, so
     * this path only inserts; a key that already exists is handled by copyToRealm, not here.
     */
    @SuppressWarnings("cast")
    public static BundleItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only after the key's value has been read, so a stream without borrowBundleId fails
        // at the end.
        boolean jsonHasPrimaryKey = false;
        // The values go into a plain BundleItem, so its own setters are used, not the proxy's
        // row-writing ones.
        final BundleItem obj = new BundleItem();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("title_En")) {
                // A JSON null is consumed with skipValue before the setter is given null, which
                // keeps the reader positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$title_En(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$title_En((String) reader.nextString());
                }
            } else if (name.equals("title_Ar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$title_Ar(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$title_Ar((String) reader.nextString());
                }
            } else if (name.equals("productId")) {
                // For primitive fields the null value is consumed and then rejected, so the reader
                // is already past it when the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$productId((int) reader.nextInt());
                }
            } else if (name.equals("borrowBundleId")) {
                // The key is read like the other int fields; on the unmanaged object its setter
                // does not go through the proxy's primary-key guard.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'borrowBundleId' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$borrowBundleId((int) reader.nextInt());
                }
                // Marks the key as seen, whatever position it had among the names in the stream.
                jsonHasPrimaryKey = true;
            } else if (name.equals("noOfProducts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noOfProducts' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$noOfProducts((int) reader.nextInt());
                }
            } else if (name.equals("StaticAuthersNames_Ar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_Ar(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_Ar((String) reader.nextString());
                }
            } else if (name.equals("StaticAuthersNames_En")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_En(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$StaticAuthersNames_En((String) reader.nextString());
                }
            } else if (name.equals("Classification_Ar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$Classification_Ar(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$Classification_Ar((String) reader.nextString());
                }
            } else if (name.equals("Classification_En")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$Classification_En(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$Classification_En((String) reader.nextString());
                }
            } else if (name.equals("coverPhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$coverPhoto(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$coverPhoto((String) reader.nextString());
                }
            } else if (name.equals("SubscripedFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SubscripedFree' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$SubscripedFree((boolean) reader.nextBoolean());
                }
            } else if (name.equals("IsActiveSubscription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'IsActiveSubscription' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$IsActiveSubscription((boolean) reader.nextBoolean());
                }
            } else if (name.equals("SubscriptionEndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionEndDate(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionEndDate((String) reader.nextString());
                }
            } else if (name.equals("SubscriptionStartDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionStartDate(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$SubscriptionStartDate((String) reader.nextString());
                }
            } else if (name.equals("AutoRenew")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'AutoRenew' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$AutoRenew((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isCollections")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCollections' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$isCollections((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ID' to null.");
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$ID((int) reader.nextInt());
                }
            } else if (name.equals("bundleRegionPrices")) {
                // A null array sets the list to null; otherwise a fresh list is set and filled as
                // the array is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleItemRealmProxyInterface) obj).realmSet$bundleRegionPrices(null);
                } else {
                    ((BundleItemRealmProxyInterface) obj).realmSet$bundleRegionPrices(new RealmList<BundleRegionPrices>());
                    // Each array element is parsed in place by
                    // BundleRegionPricesRealmProxy.createUsingJsonStream, which consumes exactly
                    // one element per call, and is appended in order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BundleRegionPrices item = BundleRegionPricesRealmProxy.createUsingJsonStream(realm, reader);
                        ((BundleItemRealmProxyInterface) obj).realmGet$bundleRegionPrices().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names that match no field are skipped along with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing-key check comes after the whole object has been read, so the stream is
        // already past this object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'borrowBundleId'.");
        }
        // Hands the filled unmanaged object to copyToRealm, which returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed BundleItem for the given object: the object itself when it already belongs
     * to this Realm file, a cached result when it was seen earlier in the same copy, an existing
     * row updated in place, or a newly created copy.
     */
    public static BundleItem copyOrUpdate(Realm realm, BundleItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm instance on another thread are refused outright.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file means the object is already managed here; after the thread check above, it is
        // returned without any copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so a graph that reaches this
        // object twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BundleItem) cachedRealmObject;
        } else {
            BundleItem realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BundleItem.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                // Looks up the existing row by the source object's key; no match turns the update
                // into a plain copy.
                rowIndex = table.findFirstLong(pkColumnIndex, ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BundleItem.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.BundleItemRealmProxy();
                        // Cached before update runs, so a reference back to this object from
                        // inside its own list resolves to this proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // copy still receives the caller's update flag, so nested list elements can be updated
            // even when this object is newly created.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with the source's key, registers it in the cache at once, then copies each
     * field except the key, which was supplied at creation and whose setter would throw if called
     * now.
     */
    public static BundleItem copy(Realm realm, BundleItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BundleItem) cachedRealmObject;
        } else {
            // Defaults are refused and nothing is excluded, so values come only from the setter
            // calls below.
            BundleItem realmObject = realm.createObjectInternal(BundleItem.class, ((BundleItemRealmProxyInterface) newObject).realmGet$borrowBundleId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((BundleItemRealmProxyInterface) realmObject).realmSet$title_En(((BundleItemRealmProxyInterface) newObject).realmGet$title_En());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$title_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$title_Ar());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$productId(((BundleItemRealmProxyInterface) newObject).realmGet$productId());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$noOfProducts(((BundleItemRealmProxyInterface) newObject).realmGet$noOfProducts());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$StaticAuthersNames_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$StaticAuthersNames_Ar());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$StaticAuthersNames_En(((BundleItemRealmProxyInterface) newObject).realmGet$StaticAuthersNames_En());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$Classification_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$Classification_Ar());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$Classification_En(((BundleItemRealmProxyInterface) newObject).realmGet$Classification_En());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$coverPhoto(((BundleItemRealmProxyInterface) newObject).realmGet$coverPhoto());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscripedFree(((BundleItemRealmProxyInterface) newObject).realmGet$SubscripedFree());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$IsActiveSubscription(((BundleItemRealmProxyInterface) newObject).realmGet$IsActiveSubscription());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscriptionEndDate(((BundleItemRealmProxyInterface) newObject).realmGet$SubscriptionEndDate());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscriptionStartDate(((BundleItemRealmProxyInterface) newObject).realmGet$SubscriptionStartDate());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$AutoRenew(((BundleItemRealmProxyInterface) newObject).realmGet$AutoRenew());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$isCollections(((BundleItemRealmProxyInterface) newObject).realmGet$isCollections());
            ((BundleItemRealmProxyInterface) realmObject).realmSet$ID(((BundleItemRealmProxyInterface) newObject).realmGet$ID());

            // A null source list leaves the new row's list untouched; otherwise elements are added
            // in source order.
            RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) newObject).realmGet$bundleRegionPrices();
            if (bundleRegionPricesList != null) {
                RealmList<BundleRegionPrices> bundleRegionPricesRealmList = ((BundleItemRealmProxyInterface) realmObject).realmGet$bundleRegionPrices();
                for (int i = 0; i < bundleRegionPricesList.size(); i++) {
                    BundleRegionPrices bundleRegionPricesItem = bundleRegionPricesList.get(i);
                    // An element already copied in this operation is reused from the cache; any
                    // other goes through copyOrUpdate with the same update flag.
                    BundleRegionPrices cachebundleRegionPrices = (BundleRegionPrices) cache.get(bundleRegionPricesItem);
                    if (cachebundleRegionPrices != null) {
                        bundleRegionPricesRealmList.add(cachebundleRegionPrices);
                    } else {
                        bundleRegionPricesRealmList.add(BundleRegionPricesRealmProxy.copyOrUpdate(realm, bundleRegionPricesList.get(i), update, cache));
                    }
                }
            }
            // Returns the managed object, with its list elements already linked.
            return realmObject;
        }
    }

    /**
     * Writes the object with raw native table calls and returns its row index; an object already
     * managed in this file just returns its own row index, and a key that already exists throws
     * instead of overwriting.
     */
    public static long insert(Realm realm, BundleItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BundleItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleItemColumnInfo columnInfo = (BundleItemColumnInfo) realm.schema.getColumnInfo(BundleItem.class);
        // The key column is found by asking the table, not from the column info.
        long pkColumnIndex = table.getPrimaryKey();
        Integer primaryKeyValue = ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its key already set, so the key never passes through the
            // proxy setter.
            rowIndex = table.addEmptyRowWithPrimaryKey(((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId(), false);
        } else {
            // Reached when a row with this key already exists; insert never overwrites.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the list elements are inserted, so elements that lead
        // back to this object reuse this row.
        cache.put(object, rowIndex);
        String realmGet$title_En = ((BundleItemRealmProxyInterface)object).realmGet$title_En();
        // Null strings are not written at all, so those cells stay as addEmptyRowWithPrimaryKey
        // left them; insertOrUpdate writes an explicit null instead.
        if (realmGet$title_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.title_EnIndex, rowIndex, realmGet$title_En, false);
        }
        String realmGet$title_Ar = ((BundleItemRealmProxyInterface)object).realmGet$title_Ar();
        if (realmGet$title_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.title_ArIndex, rowIndex, realmGet$title_Ar, false);
        }
        // Primitive fields are written unconditionally, with false as the trailing flag.
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noOfProductsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$noOfProducts(), false);
        String realmGet$StaticAuthersNames_Ar = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_Ar();
        if (realmGet$StaticAuthersNames_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, realmGet$StaticAuthersNames_Ar, false);
        }
        String realmGet$StaticAuthersNames_En = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_En();
        if (realmGet$StaticAuthersNames_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, realmGet$StaticAuthersNames_En, false);
        }
        String realmGet$Classification_Ar = ((BundleItemRealmProxyInterface)object).realmGet$Classification_Ar();
        if (realmGet$Classification_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, realmGet$Classification_Ar, false);
        }
        String realmGet$Classification_En = ((BundleItemRealmProxyInterface)object).realmGet$Classification_En();
        if (realmGet$Classification_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, realmGet$Classification_En, false);
        }
        String realmGet$coverPhoto = ((BundleItemRealmProxyInterface)object).realmGet$coverPhoto();
        if (realmGet$coverPhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, realmGet$coverPhoto, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SubscripedFreeIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$SubscripedFree(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveSubscriptionIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$IsActiveSubscription(), false);
        String realmGet$SubscriptionEndDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionEndDate();
        if (realmGet$SubscriptionEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, realmGet$SubscriptionEndDate, false);
        }
        String realmGet$SubscriptionStartDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionStartDate();
        if (realmGet$SubscriptionStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, realmGet$SubscriptionStartDate, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.AutoRenewIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$AutoRenew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$isCollections(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.IDIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$ID(), false);

        // With a null source list no link is touched; otherwise each element's row index is
        // appended to the new row's link list in source order.
        RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) object).realmGet$bundleRegionPrices();
        if (bundleRegionPricesList != null) {
            long bundleRegionPricesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.bundleRegionPricesIndex, rowIndex);
            for (BundleRegionPrices bundleRegionPricesItem : bundleRegionPricesList) {
                // The cache is checked first so an element already written in this operation is
                // linked rather than inserted a second time.
                Long cacheItemIndexbundleRegionPrices = cache.get(bundleRegionPricesItem);
                if (cacheItemIndexbundleRegionPrices == null) {
                    cacheItemIndexbundleRegionPrices = BundleRegionPricesRealmProxy.insert(realm, bundleRegionPricesItem, cache);
                }
                // Appends by row index through the native link view pointer taken for this row.
                LinkView.nativeAdd(bundleRegionPricesNativeLinkViewPtr, cacheItemIndexbundleRegionPrices);
            }
        }
        // The caller gets the row index, which is also the value stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer, column info and key column are fetched
     * once, then each object gets the same treatment, with the same duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BundleItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleItemColumnInfo columnInfo = (BundleItemColumnInfo) realm.schema.getColumnInfo(BundleItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // An object already in the cache, for example one listed twice in the iterator, is
            // skipped, so it is written once.
            if (!cache.containsKey(object)) {
                // A managed object from this file is only recorded in the cache with its own row
                // index; nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId(), false);
                } else {
                    // As in the single-object insert, an existing key throws, which stops the
                    // batch at this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the link elements are handled, matching the single insert.
                cache.put(object, rowIndex);
                String realmGet$title_En = ((BundleItemRealmProxyInterface)object).realmGet$title_En();
                if (realmGet$title_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.title_EnIndex, rowIndex, realmGet$title_En, false);
                }
                String realmGet$title_Ar = ((BundleItemRealmProxyInterface)object).realmGet$title_Ar();
                if (realmGet$title_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.title_ArIndex, rowIndex, realmGet$title_Ar, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$productId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.noOfProductsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$noOfProducts(), false);
                String realmGet$StaticAuthersNames_Ar = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_Ar();
                if (realmGet$StaticAuthersNames_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, realmGet$StaticAuthersNames_Ar, false);
                }
                String realmGet$StaticAuthersNames_En = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_En();
                if (realmGet$StaticAuthersNames_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, realmGet$StaticAuthersNames_En, false);
                }
                String realmGet$Classification_Ar = ((BundleItemRealmProxyInterface)object).realmGet$Classification_Ar();
                if (realmGet$Classification_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, realmGet$Classification_Ar, false);
                }
                String realmGet$Classification_En = ((BundleItemRealmProxyInterface)object).realmGet$Classification_En();
                if (realmGet$Classification_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, realmGet$Classification_En, false);
                }
                String realmGet$coverPhoto = ((BundleItemRealmProxyInterface)object).realmGet$coverPhoto();
                if (realmGet$coverPhoto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, realmGet$coverPhoto, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SubscripedFreeIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$SubscripedFree(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveSubscriptionIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$IsActiveSubscription(), false);
                String realmGet$SubscriptionEndDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionEndDate();
                if (realmGet$SubscriptionEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, realmGet$SubscriptionEndDate, false);
                }
                String realmGet$SubscriptionStartDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionStartDate();
                if (realmGet$SubscriptionStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, realmGet$SubscriptionStartDate, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.AutoRenewIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$AutoRenew(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$isCollections(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.IDIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$ID(), false);

                RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) object).realmGet$bundleRegionPrices();
                if (bundleRegionPricesList != null) {
                    // The link view is fetched only when the source has a list, so a null list
                    // writes no links.
                    long bundleRegionPricesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.bundleRegionPricesIndex, rowIndex);
                    for (BundleRegionPrices bundleRegionPricesItem : bundleRegionPricesList) {
                        Long cacheItemIndexbundleRegionPrices = cache.get(bundleRegionPricesItem);
                        if (cacheItemIndexbundleRegionPrices == null) {
                            cacheItemIndexbundleRegionPrices = BundleRegionPricesRealmProxy.insert(realm, bundleRegionPricesItem, cache);
                        }
                        LinkView.nativeAdd(bundleRegionPricesNativeLinkViewPtr, cacheItemIndexbundleRegionPrices);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten, null
     * strings are written as nulls, and the link list is rebuilt from scratch.
     */
    public static long insertOrUpdate(Realm realm, BundleItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BundleItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleItemColumnInfo columnInfo = (BundleItemColumnInfo) realm.schema.getColumnInfo(BundleItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        Integer primaryKeyValue = ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId());
        }
        // With no matching row a new one is added; with a match the existing row index is kept and
        // no exception is raised.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId(), false);
        }
        // Cached before the list is rebuilt, so an element pointing back here resolves to this
        // row.
        cache.put(object, rowIndex);
        String realmGet$title_En = ((BundleItemRealmProxyInterface)object).realmGet$title_En();
        if (realmGet$title_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.title_EnIndex, rowIndex, realmGet$title_En, false);
        } else {
            // Writing an explicit null matters here because the row may already hold an old value;
            // without this, a null in the source would keep the previous text.
            Table.nativeSetNull(tableNativePtr, columnInfo.title_EnIndex, rowIndex, false);
        }
        String realmGet$title_Ar = ((BundleItemRealmProxyInterface)object).realmGet$title_Ar();
        if (realmGet$title_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.title_ArIndex, rowIndex, realmGet$title_Ar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.title_ArIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noOfProductsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$noOfProducts(), false);
        String realmGet$StaticAuthersNames_Ar = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_Ar();
        if (realmGet$StaticAuthersNames_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, realmGet$StaticAuthersNames_Ar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, false);
        }
        String realmGet$StaticAuthersNames_En = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_En();
        if (realmGet$StaticAuthersNames_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, realmGet$StaticAuthersNames_En, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, false);
        }
        String realmGet$Classification_Ar = ((BundleItemRealmProxyInterface)object).realmGet$Classification_Ar();
        if (realmGet$Classification_Ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, realmGet$Classification_Ar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, false);
        }
        String realmGet$Classification_En = ((BundleItemRealmProxyInterface)object).realmGet$Classification_En();
        if (realmGet$Classification_En != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, realmGet$Classification_En, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, false);
        }
        String realmGet$coverPhoto = ((BundleItemRealmProxyInterface)object).realmGet$coverPhoto();
        if (realmGet$coverPhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, realmGet$coverPhoto, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SubscripedFreeIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$SubscripedFree(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveSubscriptionIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$IsActiveSubscription(), false);
        String realmGet$SubscriptionEndDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionEndDate();
        if (realmGet$SubscriptionEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, realmGet$SubscriptionEndDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, false);
        }
        String realmGet$SubscriptionStartDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionStartDate();
        if (realmGet$SubscriptionStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, realmGet$SubscriptionStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.AutoRenewIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$AutoRenew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$isCollections(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.IDIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$ID(), false);

        // The link view is fetched and cleared even when the source list is null, so a null list
        // empties the links of an existing row.
        long bundleRegionPricesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.bundleRegionPricesIndex, rowIndex);
        // Clearing first stops old links from staying in front of the new ones when an existing
        // row is reused.
        LinkView.nativeClear(bundleRegionPricesNativeLinkViewPtr);
        RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) object).realmGet$bundleRegionPrices();
        if (bundleRegionPricesList != null) {
            for (BundleRegionPrices bundleRegionPricesItem : bundleRegionPricesList) {
                Long cacheItemIndexbundleRegionPrices = cache.get(bundleRegionPricesItem);
                if (cacheItemIndexbundleRegionPrices == null) {
                    // Elements go through insertOrUpdate too, so an element whose key already
                    // exists is updated rather than rejected.
                    cacheItemIndexbundleRegionPrices = BundleRegionPricesRealmProxy.insertOrUpdate(realm, bundleRegionPricesItem, cache);
                }
                LinkView.nativeAdd(bundleRegionPricesNativeLinkViewPtr, cacheItemIndexbundleRegionPrices);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared lookups are done once, each object not yet cached is
     * upserted with the same rules, and its link list is cleared and refilled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BundleItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleItemColumnInfo columnInfo = (BundleItemColumnInfo) realm.schema.getColumnInfo(BundleItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already handled in this run are skipped, so each source object is written at
            // most once per call.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Keeps the matched row when the key exists, so a second batch with the same
                    // keys overwrites rather than duplicates.
                    rowIndex = table.addEmptyRowWithPrimaryKey(((BundleItemRealmProxyInterface) object).realmGet$borrowBundleId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$title_En = ((BundleItemRealmProxyInterface)object).realmGet$title_En();
                if (realmGet$title_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.title_EnIndex, rowIndex, realmGet$title_En, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.title_EnIndex, rowIndex, false);
                }
                String realmGet$title_Ar = ((BundleItemRealmProxyInterface)object).realmGet$title_Ar();
                if (realmGet$title_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.title_ArIndex, rowIndex, realmGet$title_Ar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.title_ArIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$productId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.noOfProductsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$noOfProducts(), false);
                String realmGet$StaticAuthersNames_Ar = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_Ar();
                if (realmGet$StaticAuthersNames_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, realmGet$StaticAuthersNames_Ar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StaticAuthersNames_ArIndex, rowIndex, false);
                }
                String realmGet$StaticAuthersNames_En = ((BundleItemRealmProxyInterface)object).realmGet$StaticAuthersNames_En();
                if (realmGet$StaticAuthersNames_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, realmGet$StaticAuthersNames_En, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StaticAuthersNames_EnIndex, rowIndex, false);
                }
                String realmGet$Classification_Ar = ((BundleItemRealmProxyInterface)object).realmGet$Classification_Ar();
                if (realmGet$Classification_Ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, realmGet$Classification_Ar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Classification_ArIndex, rowIndex, false);
                }
                String realmGet$Classification_En = ((BundleItemRealmProxyInterface)object).realmGet$Classification_En();
                if (realmGet$Classification_En != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, realmGet$Classification_En, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Classification_EnIndex, rowIndex, false);
                }
                String realmGet$coverPhoto = ((BundleItemRealmProxyInterface)object).realmGet$coverPhoto();
                if (realmGet$coverPhoto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, realmGet$coverPhoto, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coverPhotoIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SubscripedFreeIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$SubscripedFree(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsActiveSubscriptionIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$IsActiveSubscription(), false);
                String realmGet$SubscriptionEndDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionEndDate();
                if (realmGet$SubscriptionEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, realmGet$SubscriptionEndDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SubscriptionEndDateIndex, rowIndex, false);
                }
                String realmGet$SubscriptionStartDate = ((BundleItemRealmProxyInterface)object).realmGet$SubscriptionStartDate();
                if (realmGet$SubscriptionStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, realmGet$SubscriptionStartDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SubscriptionStartDateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.AutoRenewIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$AutoRenew(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionsIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$isCollections(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.IDIndex, rowIndex, ((BundleItemRealmProxyInterface)object).realmGet$ID(), false);

                long bundleRegionPricesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.bundleRegionPricesIndex, rowIndex);
                // Cleared for every upserted row, whether new or reused, before the elements are
                // linked.
                LinkView.nativeClear(bundleRegionPricesNativeLinkViewPtr);
                RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) object).realmGet$bundleRegionPrices();
                if (bundleRegionPricesList != null) {
                    for (BundleRegionPrices bundleRegionPricesItem : bundleRegionPricesList) {
                        Long cacheItemIndexbundleRegionPrices = cache.get(bundleRegionPricesItem);
                        if (cacheItemIndexbundleRegionPrices == null) {
                            cacheItemIndexbundleRegionPrices = BundleRegionPricesRealmProxy.insertOrUpdate(realm, bundleRegionPricesItem, cache);
                        }
                        LinkView.nativeAdd(bundleRegionPricesNativeLinkViewPtr, cacheItemIndexbundleRegionPrices);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth: null is returned past the
     * depth limit or for a null input, and the cache stores each copy with the smallest depth at
     * which it was filled.
     */
    public static BundleItem createDetachedCopy(BundleItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, depth 0 still copies the plain fields but sets the list to null; a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BundleItem unmanagedObject;
        // Example with maxDepth 2: an object first reached at depth 2 is copied with a null list;
        // reached again at depth 1, its cached minDepth 2 is greater, so it is filled again,
        // minDepth becomes 1, and its list is copied with elements at depth 2.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BundleItem)cachedObject.object;
            }
            unmanagedObject = (BundleItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A first visit creates the plain object and caches it before any field is copied, so
            // a cycle back to it finds the cache entry.
            unmanagedObject = new BundleItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$title_En(((BundleItemRealmProxyInterface) realmObject).realmGet$title_En());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$title_Ar(((BundleItemRealmProxyInterface) realmObject).realmGet$title_Ar());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$productId(((BundleItemRealmProxyInterface) realmObject).realmGet$productId());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$borrowBundleId(((BundleItemRealmProxyInterface) realmObject).realmGet$borrowBundleId());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$noOfProducts(((BundleItemRealmProxyInterface) realmObject).realmGet$noOfProducts());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$StaticAuthersNames_Ar(((BundleItemRealmProxyInterface) realmObject).realmGet$StaticAuthersNames_Ar());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$StaticAuthersNames_En(((BundleItemRealmProxyInterface) realmObject).realmGet$StaticAuthersNames_En());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$Classification_Ar(((BundleItemRealmProxyInterface) realmObject).realmGet$Classification_Ar());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$Classification_En(((BundleItemRealmProxyInterface) realmObject).realmGet$Classification_En());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$coverPhoto(((BundleItemRealmProxyInterface) realmObject).realmGet$coverPhoto());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$SubscripedFree(((BundleItemRealmProxyInterface) realmObject).realmGet$SubscripedFree());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$IsActiveSubscription(((BundleItemRealmProxyInterface) realmObject).realmGet$IsActiveSubscription());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$SubscriptionEndDate(((BundleItemRealmProxyInterface) realmObject).realmGet$SubscriptionEndDate());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$SubscriptionStartDate(((BundleItemRealmProxyInterface) realmObject).realmGet$SubscriptionStartDate());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$AutoRenew(((BundleItemRealmProxyInterface) realmObject).realmGet$AutoRenew());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$isCollections(((BundleItemRealmProxyInterface) realmObject).realmGet$isCollections());
        ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$ID(((BundleItemRealmProxyInterface) realmObject).realmGet$ID());

        // Deep copy of bundleRegionPrices
        if (currentDepth == maxDepth) {
            ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$bundleRegionPrices(null);
        } else {
            // Below the depth limit, the managed list is read and each element is copied one level
            // deeper.
            RealmList<BundleRegionPrices> managedbundleRegionPricesList = ((BundleItemRealmProxyInterface) realmObject).realmGet$bundleRegionPrices();
            // The new list is attached to the copy before it is filled, and a fresh list replaces
            // any list left from an earlier, deeper fill of the same cached object.
            RealmList<BundleRegionPrices> unmanagedbundleRegionPricesList = new RealmList<BundleRegionPrices>();
            ((BundleItemRealmProxyInterface) unmanagedObject).realmSet$bundleRegionPrices(unmanagedbundleRegionPricesList);
            int nextDepth = currentDepth + 1;
            int size = managedbundleRegionPricesList.size();
            for (int i = 0; i < size; i++) {
                // Elements past the depth limit come back as null and are still added, so
                // positions line up with the managed list.
                BundleRegionPrices item = BundleRegionPricesRealmProxy.createDetachedCopy(managedbundleRegionPricesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbundleRegionPricesList.add(item);
            }
        }
        // Returns the cached unmanaged object, which may be shared with other parts of the same
        // detached graph.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed object with the values from newObject, except
     * the primary key, then rebuilds the link list; it is reached from copyOrUpdate when a row
     * with the same key was found.
     */
    static BundleItem update(Realm realm, BundleItem realmObject, BundleItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((BundleItemRealmProxyInterface) realmObject).realmSet$title_En(((BundleItemRealmProxyInterface) newObject).realmGet$title_En());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$title_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$title_Ar());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$productId(((BundleItemRealmProxyInterface) newObject).realmGet$productId());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$noOfProducts(((BundleItemRealmProxyInterface) newObject).realmGet$noOfProducts());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$StaticAuthersNames_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$StaticAuthersNames_Ar());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$StaticAuthersNames_En(((BundleItemRealmProxyInterface) newObject).realmGet$StaticAuthersNames_En());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$Classification_Ar(((BundleItemRealmProxyInterface) newObject).realmGet$Classification_Ar());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$Classification_En(((BundleItemRealmProxyInterface) newObject).realmGet$Classification_En());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$coverPhoto(((BundleItemRealmProxyInterface) newObject).realmGet$coverPhoto());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscripedFree(((BundleItemRealmProxyInterface) newObject).realmGet$SubscripedFree());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$IsActiveSubscription(((BundleItemRealmProxyInterface) newObject).realmGet$IsActiveSubscription());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscriptionEndDate(((BundleItemRealmProxyInterface) newObject).realmGet$SubscriptionEndDate());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$SubscriptionStartDate(((BundleItemRealmProxyInterface) newObject).realmGet$SubscriptionStartDate());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$AutoRenew(((BundleItemRealmProxyInterface) newObject).realmGet$AutoRenew());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$isCollections(((BundleItemRealmProxyInterface) newObject).realmGet$isCollections());
        ((BundleItemRealmProxyInterface) realmObject).realmSet$ID(((BundleItemRealmProxyInterface) newObject).realmGet$ID());
        // Both lists are read before anything is cleared; the managed list is the live link list
        // of the target row.
        RealmList<BundleRegionPrices> bundleRegionPricesList = ((BundleItemRealmProxyInterface) newObject).realmGet$bundleRegionPrices();
        RealmList<BundleRegionPrices> bundleRegionPricesRealmList = ((BundleItemRealmProxyInterface) realmObject).realmGet$bundleRegionPrices();
        // Cleared unconditionally, so a null source list leaves the target with an empty list
        // rather than its old links.
        bundleRegionPricesRealmList.clear();
        if (bundleRegionPricesList != null) {
            for (int i = 0; i < bundleRegionPricesList.size(); i++) {
                BundleRegionPrices bundleRegionPricesItem = bundleRegionPricesList.get(i);
                // Elements already copied in this operation come from the cache; any other is
                // passed to copyOrUpdate with update fixed to true, so matching keys are updated.
                BundleRegionPrices cachebundleRegionPrices = (BundleRegionPrices) cache.get(bundleRegionPricesItem);
                if (cachebundleRegionPrices != null) {
                    bundleRegionPricesRealmList.add(cachebundleRegionPrices);
                } else {
                    bundleRegionPricesRealmList.add(BundleRegionPricesRealmProxy.copyOrUpdate(realm, (BundleRegionPrices) bundleRegionPricesList.get(i), true, cache));
                }
            }
        }
        // Returns the same managed object it was given, now holding the new values.
        return realmObject;
    }

    /**
     * Produces a bracketed list of {field:value} pairs in column order, for example BundleItem =
     * [{title_En:null},{title_Ar:...},...,{bundleRegionPrices:RealmList<BundleRegionPrices>[2]}].
     */
    @Override
    public String toString() {
        // An invalid object is reported before any getter runs, since the getters would fail their
        // validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BundleItem = [");
        stringBuilder.append("{title_En:");
        // A null string is shown as the text null; each string getter is called twice, once for
        // the test and once for the value.
        stringBuilder.append(realmGet$title_En() != null ? realmGet$title_En() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title_Ar:");
        stringBuilder.append(realmGet$title_Ar() != null ? realmGet$title_Ar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{borrowBundleId:");
        stringBuilder.append(realmGet$borrowBundleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noOfProducts:");
        stringBuilder.append(realmGet$noOfProducts());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StaticAuthersNames_Ar:");
        stringBuilder.append(realmGet$StaticAuthersNames_Ar() != null ? realmGet$StaticAuthersNames_Ar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StaticAuthersNames_En:");
        stringBuilder.append(realmGet$StaticAuthersNames_En() != null ? realmGet$StaticAuthersNames_En() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Classification_Ar:");
        stringBuilder.append(realmGet$Classification_Ar() != null ? realmGet$Classification_Ar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Classification_En:");
        stringBuilder.append(realmGet$Classification_En() != null ? realmGet$Classification_En() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverPhoto:");
        stringBuilder.append(realmGet$coverPhoto() != null ? realmGet$coverPhoto() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SubscripedFree:");
        stringBuilder.append(realmGet$SubscripedFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsActiveSubscription:");
        stringBuilder.append(realmGet$IsActiveSubscription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SubscriptionEndDate:");
        stringBuilder.append(realmGet$SubscriptionEndDate() != null ? realmGet$SubscriptionEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SubscriptionStartDate:");
        stringBuilder.append(realmGet$SubscriptionStartDate() != null ? realmGet$SubscriptionStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AutoRenew:");
        stringBuilder.append(realmGet$AutoRenew());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCollections:");
        stringBuilder.append(realmGet$isCollections());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bundleRegionPrices:");
        // The list is summarized by its size only; element contents are not printed.
        stringBuilder.append("RealmList<BundleRegionPrices>[").append(realmGet$bundleRegionPrices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the Realm access to this object's state; it is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies give equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: for rowIndex 4294967301 the high word is 1, the low
        // word is 5, and 5 ^ 1 gives 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm file path, the table name and the row index,
     * even if they come from different Realm instances of that file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain BundleItem is never equal to a proxy, even when it
        // holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        BundleItemRealmProxy aBundleItem = (BundleItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBundleItem.proxyState.getRealm$realm().getPath();
        // The null-aware comparison treats two null paths as equal and a single null as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBundleItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the file and table agree.
        if (proxyState.getRow$realm().getIndex() != aBundleItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The same table name that initTable creates and validateTable checks.
     */
    public static String getTableName() {
        return "class_BundleItem";
    }
}
