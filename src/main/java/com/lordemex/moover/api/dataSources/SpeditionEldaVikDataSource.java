/*
 * Moves Spedition records between a remote document collection and a local NoSqlDataSource cache,
 * and hands parsed results to the presenter through onResult. Queries and cache-miss lookups end
 * in jsonHandler, which parses each JSON entry and caches it by mooveId together with its server
 * document id and version. Reads and field updates first consult that cache to learn the document
 * id, then fetch the single document. Updates write one field and save with version checking, and
 * bump the cached version on success so the versioned variants can detect changes made elsewhere.
 * Each pending request sits in one of three tokens, which the lifecycle methods suspend, save,
 * restore and resume.
 */
package com.lordemex.moover.api.dataSources;

import android.content.Context;
import android.os.Bundle;

import com.eldavik.android.BaasDocument;
import com.eldavik.android.BaasException;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasQuery;
import com.eldavik.android.BaasResult;
import com.eldavik.android.RequestToken;
import com.eldavik.android.SaveMode;
import com.eldavik.android.json.JsonArray;
import com.eldavik.android.json.JsonObject;
import com.lordemex.api.dataSource.DataSourceResultListener;
import com.lordemex.api.events.SourceResult;
import com.lordemex.api.query.Query;
import com.lordemex.api.query.QueryAdapter;
import com.lordemex.api.query.args.GeoQuery;
import com.lordemex.api.query.args.QueryArg;
import com.lordemex.model.Item;
import com.lordemex.model.ShoppingList;
import com.lordemex.model.Spedition;
import com.lordemex.model.SpeditionPoint;

import java.util.ArrayList;
import java.util.List;

public class SpeditionEldaVikDataSource extends EldaVikAbstractDataSource<Spedition> {

    /**
     * Local store of BaasWrapper records keyed by mooveId; it is the only place reads and updates
     * learn a document's server id and last known version.
     */
    private NoSqlDataSource<BaasWrapper> cache;

    /**
     * Each handler sets its own token back to null when it fires, so a non-null token always means
     * a request of that kind is still pending and must be suspended or saved by the lifecycle
     * methods.
     */
    private RequestToken jsonToken;
    private RequestToken documentToken;
    private RequestToken deleteToken;

    /**
     * On failure the token is cleared but nothing is sent on, so a failed query yields no result
     * at all rather than an empty list.
     */
    private BaasHandler<List<JsonObject>> jsonHandler = new BaasHandler<List<JsonObject>>() {

        @Override
        public void handle(BaasResult<List<JsonObject>> listBaasResult) {
            jsonToken = null;
            if(listBaasResult.isSuccess()) {
                sendSpeditionsToPresenter(parseJsonList(listBaasResult.value()));
            }
        }
    };

    /**
     * Every successful plain fetch reaches the presenter as a one-element list.
     */
    private final BaasHandler<BaasDocument> documentHandler = new BaasHandler<BaasDocument>() {
        @Override
        public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
            documentToken = null;
            if(baasDocumentBaasResult.isSuccess()) {
                sendSpeditionToPresenter(parseDocument(baasDocumentBaasResult.value()));
            }
        }
    };
    /**
     * Tracks the handler actually bound to documentToken; fetchDocument replaces it, so onResume
     * reattaches an update's callback instead of a plain read's.
     */
    private BaasHandler<BaasDocument> documentTokenHandler = documentHandler;
    /**
     * False while documentToken belongs to an update, which tells onSaveInstanceState not to
     * persist that fetch.
     */
    private boolean documentTokenIsRead = true;

    private final BaasHandler<Void> deleteHandler = new BaasHandler<Void>() {
        @Override
        public void handle(BaasResult<Void> baasDocumentBaasResult) {
            deleteToken = null;
        }
    };

    public SpeditionEldaVikDataSource(String container, Context context) {
        super(container, context);
        // The cache is opened with the container name given here and keeps it even if setContainer
        // later changes container.
        cache = new NoSqlDataSource<>(context, container, BaasWrapper.class);
    }

    /**
     * The listener is installed on the shared cache just before the lookup, so the cached record
     * for this mooveId is delivered to this call's callback.
     */
    public void read(String id, DataSourceResultListener<BaasWrapper> listener) {
        cache.setDataSourceResultListener(listener);
        cache.read(id);
    }

    @Override
    public void read(final String id) {
        // The id here is a mooveId: it is both the cache key and the value matched in the fallback
        // query.
        super.read(id);
        read(id, new DataSourceResultListener<BaasWrapper>() {
            @Override
            public void onResultReceived(SourceResult<List<BaasWrapper>> result) {
                // Cached entries are fetched by document id, otherwise the collection is queried by mooveId
                if(!result.getResult().isEmpty()) {
                    documentToken = fetchDocument(result.getResult().get(0).getId(), documentHandler);
                } else {
                    // The fallback always queries the fixed "mooves" collection rather than
                    // container; jsonHandler caches what it finds, so a later read of the same
                    // mooveId takes the document-fetch path.
                    jsonToken = BaasQuery.builder().collection("mooves").where("mooveId = ?").whereParams(id).build().query(jsonHandler);
                }
            }
        });
    }

    @Override
    public void update(Spedition spedition, String id) {
        super.update(spedition, id);
    }

    /**
     * Acts only on a mooveId already cached by an earlier query or read; when the cache has no
     * record nothing is fetched, saved or reported.
     */
    public void updateValue(String id, final String key, final int value) {
        read(id, new DataSourceResultListener<BaasWrapper>() {
            @Override
            public void onResultReceived(SourceResult<List<BaasWrapper>> result) {
                if(result.getResult().size() > 0) {
                    final BaasWrapper wrapper = result.getResult().get(0);
                    long version = wrapper.getVersion();
                    documentToken = fetchDocument(wrapper.getId(), new BaasHandler<BaasDocument>() {
                        @Override
                        public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
                            if(baasDocumentBaasResult.isSuccess()) {
                                try {
                                    BaasDocument doc = baasDocumentBaasResult.get();
                                    doc.put(key, value);
                                    // The save reports through documentHandler, so the saved
                                    // document reaches the presenter as a single-item result.
                                    // Once the save succeeds, the cached version is bumped to
                                    // follow the server's increment. A later updateValueWithVersion
                                    // compares against this number.
                                    doc.save(SaveMode.CHECK_VERSION, saveHandler(wrapper));
                                } catch (BaasException e) {
                                    // A failed get is only logged; the presenter receives nothing,
                                    // and documentToken has already been cleared by
                                    // fetchDocument's wrapper.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as the int variant, writing a string value; no version comparison is made before
     * the save.
     */
    public void updateValue(String id, final String key, final String value) {
        read(id, new DataSourceResultListener<BaasWrapper>() {
            @Override
            public void onResultReceived(SourceResult<List<BaasWrapper>> result) {
                if(result.getResult().size() > 0) {
                    final BaasWrapper wrapper = result.getResult().get(0);
                    long version = wrapper.getVersion();
                    documentToken = fetchDocument(wrapper.getId(), new BaasHandler<BaasDocument>() {
                        @Override
                        public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
                            if(baasDocumentBaasResult.isSuccess()) {
                                try {
                                    BaasDocument doc = baasDocumentBaasResult.get();
                                    doc.put(key, value);
                                    doc.save(SaveMode.CHECK_VERSION, saveHandler(wrapper));
                                } catch (BaasException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Guards against changes made elsewhere: the cached version is compared with the fetched
     * document's version before writing. For example, cached 3 and server 3 leads to a save that
     * moves the cache to 4, while cached 3 and server 4 skips the save.
     */
    public void updateValueWithVersion(String id, final String key, final int value) {
        read(id, new DataSourceResultListener<BaasWrapper>() {
            @Override
            public void onResultReceived(SourceResult<List<BaasWrapper>> result) {
                if(result.getResult().size() > 0) {
                    final BaasWrapper wrapper = result.getResult().get(0);
                    final long version = wrapper.getVersion();
                    documentToken = fetchDocument(wrapper.getId(), new BaasHandler<BaasDocument>() {
                        @Override
                        public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
                            if (baasDocumentBaasResult.isSuccess()) {
                                try {
                                    // version is captured from the cache when the lookup returns,
                                    // not when the fetch completes, so the comparison is against
                                    // the last value this device saw.
                                    if(baasDocumentBaasResult.get().getVersion() == version) {
                                        BaasDocument doc = baasDocumentBaasResult.get();
                                        doc.put(key, value);
                                        doc.save(SaveMode.CHECK_VERSION, saveHandler(wrapper));
                                    } else {
                                        // A Spedition built with -1 is what the presenter receives
                                        // as the only signal of a version mismatch; the field is
                                        // left unwritten.
                                        sendSpeditionToPresenter(new Spedition(-1));
                                    }
                                } catch (BaasException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * String counterpart of the versioned int update, with the same mismatch signal.
     */
    public void updateValueWithVersion(String id, final String key, final String value) {
        read(id, new DataSourceResultListener<BaasWrapper>() {
            @Override
            public void onResultReceived(SourceResult<List<BaasWrapper>> result) {
                if(result.getResult().size() > 0) {
                    final BaasWrapper wrapper = result.getResult().get(0);
                    final long version = wrapper.getVersion();
                    documentToken = fetchDocument(wrapper.getId(), new BaasHandler<BaasDocument>() {
                        @Override
                        public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
                            if (baasDocumentBaasResult.isSuccess()) {
                                try {
                                    if (baasDocumentBaasResult.get().getVersion() == version) {
                                        BaasDocument doc = baasDocumentBaasResult.get();
                                        doc.put(key, value);
                                        doc.save(SaveMode.CHECK_VERSION, saveHandler(wrapper));
                                    } else {
                                        sendSpeditionToPresenter(new Spedition(-1));
                                    }
                                } catch (BaasException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void updateFieldWithVersion(String id, String key, Object value) {
        // Only Integer and String values are handled; any other type, such as a Long or a Double,
        // is ignored without any result.
        if(value instanceof Integer) {
            updateValueWithVersion(id, key, (Integer) value);
        } else if(value instanceof String) {
            updateValueWithVersion(id, key, (String) value);
        }
    }

    @Override
    public void updateField(String id, String key, Object value) {
        // Unversioned counterpart of updateFieldWithVersion, with the same type dispatch.
        if(value instanceof Integer) {
            updateValue(id, key, (Integer) value);
        } else if(value instanceof String) {
            updateValue(id, key, (String) value);
        }
    }

    @Override
    public void destroy(String id) {
        super.destroy(id);
        // The id is used directly as the document id in container, unlike read, which takes a
        // mooveId; the cached record is not touched here.
        deleteToken = BaasDocument.delete(container, id, deleteHandler);
    }

    @Override
    public void create(Spedition spedition, String id) {
        super.create(spedition, id);
    }

    @Override
    public void query(Query<Spedition> query) {
        super.query(query);
        EldaVikQueryAdapter adapter = new EldaVikQueryAdapter(query);
        // Results pass through jsonHandler, so every queried spedition is also cached, which later
        // reads and updates rely on.
        jsonToken = adapter.getCompatibleQuery().query(jsonHandler);
    }

    public void setContainer(String container) {
        // Affects later fetches, deletes and adapter queries, but not the cache or read's fallback
        // collection.
        this.container = container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keys must match those used in onSaveInstanceState. The document token is restored with
        // documentHandler because only plain reads are ever saved.
        if( savedInstanceState != null ) {
            jsonToken = RequestToken.loadAndResume(savedInstanceState, "refresh", jsonHandler);
            documentToken = RequestToken.loadAndResume(savedInstanceState, "document", documentHandler);
            deleteToken = RequestToken.loadAndResume(savedInstanceState, "delete", deleteHandler);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if( jsonToken != null ) {
            jsonToken.suspendAndSave(outState, "refresh");
        }
        // Only a plain read can be taken up by a new instance; an update's fetch keeps its own
        // handler and runs on, so its write still happens.
        if( documentToken != null && documentTokenIsRead ) {
            documentToken.suspendAndSave(outState, "document");
        }
        if( deleteToken != null ) {
            deleteToken.suspendAndSave(outState, "delete");
        }
    }

    @Override
    public void onPause() {
        // Suspending keeps the tokens so onResume can reattach the callbacks; results that arrive
        // while paused are delivered on resume.
        if( jsonToken != null) {
            jsonToken.suspend();
        }
        if( documentToken != null) {
            documentToken.suspend();
        }
        if( deleteToken != null) {
            deleteToken.suspend();
        }
    }

    @Override
    public void onResume() {
        if( jsonToken != null ) {
            jsonToken.resume(jsonHandler);
        }
        if( documentToken != null ) {
            // documentTokenHandler, not documentHandler, so a pending update fetch resumes into
            // its own callback and still clears documentToken.
            documentToken.resume(documentTokenHandler);
        }
        if( deleteToken != null ) {
            deleteToken.resume(deleteHandler);
        }
    }

    /**
     * Every document fetch goes through here, so the read flag and wrapper handler always describe
     * the current documentToken.
     */
    private RequestToken fetchDocument(String id, final BaasHandler<BaasDocument> handler) {
        // Identity comparison: only the shared documentHandler instance counts as a read; each
        // update passes a fresh anonymous handler.
        documentTokenIsRead = handler == documentHandler;
        documentTokenHandler = new BaasHandler<BaasDocument>() {
            @Override
            public void handle(BaasResult<BaasDocument> result) {
                // Update handlers never clear documentToken themselves, so this wrapper clears it
                // before delegating.
                documentToken = null;
                handler.handle(result);
            }
        };
        return BaasDocument.fetch(container, id, documentTokenHandler);
    }

    /**
     * The save's own request is not stored in any token, so lifecycle suspend and resume do not
     * cover it.
     */
    private BaasHandler<BaasDocument> saveHandler(final BaasWrapper wrapper) {
        return new BaasHandler<BaasDocument>() {
            @Override
            public void handle(BaasResult<BaasDocument> result) {
                if(result.isSuccess()) {
                    // Mirrors the server's increment after a successful save, so the cached
                    // version stays equal to the stored one for the next versioned update.
                    wrapper.incrementVersion();
                    cache.update(wrapper, wrapper.getMooveId());
                }
                // Also runs on failure, when it only clears documentToken and sends nothing to the
                // presenter.
                documentHandler.handle(result);
            }
        };
    }

    /**
     * An empty list returns an empty result and caches nothing; the presenter still receives that
     * empty list.
     */
    private List<Spedition> parseJsonList(List<JsonObject> list) {
        List<Spedition> speditions = new ArrayList<>();
        for(JsonObject entry : list) {
            Spedition spedition = parseJson(entry);
            speditions.add(spedition);
            // Each entry is cached under its mooveId with the document "id" and "@version" fields,
            // which are the values reads and updates depend on.
            cache.create(new BaasWrapper(spedition,
                    entry.getString("id"),
                    entry.getLong("@version")), spedition.getMooveId());
        }
        return speditions;
    }

    /**
     * Reads the same nested collection, delivery and shoppingList objects as parseJson, but from a
     * fetched document instead of a query row.
     */
    private Spedition parseDocument(BaasDocument doc) {
        JsonObject collection = doc.getObject("collection");
        JsonObject delivery = doc.getObject("delivery");
        JsonObject shoppinglist = doc.getObject("shoppingList");
        return parseSpedition(doc, parsePoint(collection), parsePoint(delivery), parseShoppingList(shoppinglist));
    }

    private SpeditionPoint parsePoint(JsonObject obj) {
        return new SpeditionPoint(
                obj.getString("label"),
                obj.getString("contact"),
                obj.getString("address"),
                obj.getDouble("latitude"),
                obj.getDouble("longitude"));
    }

    private ShoppingList parseShoppingList(JsonObject obj) {
        // shopPrice is read as an int while item prices are read as doubles.
        return new ShoppingList(parseItems(obj.getArray("items")), obj.getInt("shopPrice"));
    }

    private List<Item> parseItems(JsonArray array) {
        List<Item> items = new ArrayList<>();
        // A missing or empty items array gives an empty list, so a shopping list always has a
        // non-null item list.
        if( array != null && array.size() > 0) {
            for(int i = 0; i < array.size(); i++) {
                items.add(parseItem(array.getObject(i)));
            }
        }
        return items;
    }

    private Item parseItem(JsonObject obj) {
        return new Item(obj.getInt("checked"),
                obj.getString("label"),
                obj.getInt("quantity"),
                obj.getDouble("price"),
                obj.getString("size"));
    }

    /**
     * Overloaded with the JsonObject version because documents and query rows expose their fields
     * through different types; the field order must match the Spedition constructor in both.
     */
    private Spedition parseSpedition(BaasDocument doc, SpeditionPoint collection, SpeditionPoint delivery, ShoppingList list) {
        return new Spedition(
                doc.getString("mooveId"),
                doc.getInt("status"),
                doc.getString("date"),
                getPrice(doc),
                doc.getInt("distance"),
                doc.getString("notes"),
                collection,
                delivery,
                list,
                doc.getString("collectionTime"),
                doc.getString("deliveryTime"),
                doc.getString("moover"),
                doc.getString("startTime"),
                doc.getString("endTime")
        );
    }

    private Spedition parseSpedition(JsonObject obj, SpeditionPoint collection, SpeditionPoint delivery, ShoppingList list) {
        return new Spedition(
                obj.getString("mooveId"),
                obj.getInt("status"),
                obj.getString("date"),
                getPrice(obj),
                obj.getInt("distance"),
                obj.getString("notes"),
                collection,
                delivery,
                list,
                obj.getString("collectionTime"),
                obj.getString("deliveryTime"),
                obj.getString("moover"),
                obj.getString("startTime"),
                obj.getString("endTime")
        );
    }

    /**
     * "earning" takes priority over "price": with earning 12.5 and price 20 the result is 12.5,
     * and price is used only when earning is absent.
     */
    private double getPrice(JsonObject obj) {
        Double price = obj.getDouble("earning");
        return price != null ? price : obj.getDouble("price");
    }

    private double getPrice(BaasDocument obj) {
        Double price = obj.getDouble("earning");
        return price != null ? price : obj.getDouble("price");
    }

    private Spedition parseJson(JsonObject obj) {
        JsonObject collection = obj.getObject("collection");
        JsonObject delivery = obj.getObject("delivery");
        JsonObject shoppinglist = obj.getObject("shoppingList");
        return parseSpedition(obj, parsePoint(collection), parsePoint(delivery), parseShoppingList(shoppinglist));
    }

    private void sendSpeditionsToPresenter(List<Spedition> speditions) {
        onResult(new SourceResult<>(speditions));
    }

    /**
     * Wraps a single spedition in a list because onResult always takes a list; this path is also
     * used for the -1 mismatch marker.
     */
    private void sendSpeditionToPresenter(Spedition spedition) {
        List<Spedition> speditions = new ArrayList<>();
        speditions.add(spedition);
        onResult(new SourceResult<>(speditions));
    }

    /**
     * Cache record tying a spedition to its server document id and last known version; the cache
     * key is derived from the spedition's mooveId.
     */
    private class BaasWrapper {

        private Spedition spedition;
        private String id;
        private long version;

        private BaasWrapper(Spedition spedition, String id, long version) {
            this.spedition = spedition;
            this.id = id;
            this.version = version;
        }

        public String getId() {
            return id;
        }

        public long getVersion() {
            return version;
        }

        /**
         * Called only after a successful save, to follow the server's version increment without
         * fetching again.
         */
        public void incrementVersion() {
            this.version++;
        }

        public String getMooveId() {
            return spedition.getMooveId();
        }
    }

    /**
     * Turns a generic Query into a BaasQuery on the current container, with one placeholder per
     * argument.
     */
    private class EldaVikQueryAdapter extends QueryAdapter<BaasQuery, Spedition> {

        protected EldaVikQueryAdapter(Query<Spedition> query) {
            super(query);
        }

        private BaasQuery buildQuery() {
            BaasQuery.Builder builder = BaasQuery.builder().collection(container);
            String and = "";
            List<QueryArg> args = query.getArguments();
            for(int i = 0; i < args.size(); i++) {
                // Only the first clause has no prefix; for arguments A (=) and B (>) the clauses
                // read "A = ?" and " AND B > ?".
                if(i == 1) and = " AND ";
                QueryArg arg = args.get(i);
                if(arg instanceof GeoQuery) {
                    // A GeoQuery compares a distance from the collection point's coordinates to
                    // the argument's field, rather than comparing the field itself.
                    builder.where(and + "distance(collection.latitude,collection.longitude," + arg.getField() + ") " + arg.getType() + " ?");
                } else {
                    builder.where(and + arg.getField() + " " + arg.getType() + " ?");
                }
            }
            // All values are bound at once, so their order must match the order of the arguments
            // that produced the placeholders.
            builder.whereParams(query.getValues());
            return builder.build();
        }

        @Override
        public BaasQuery getCompatibleQuery() {
            return buildQuery();
        }
    }
}
