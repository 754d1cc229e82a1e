// Stands in for ObjectBox where its native library can't be had (arm64): takes the model bytes and the entities,
// checks that they fit each other and builds an in-memory BoxStore (nothing is written to the directory).
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private Object context;
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        // The context is only kept and no directory comes from it; ObjectBox puts the store under
        // the app's files directory by default.
        this.context = context;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStore build() {
        // entity name -> model id, and the relation targets each must find
        Map<String, Integer> modelIds = new HashMap<>();
        List<String[]> targets = new ArrayList<>();
        String entity = null;
        // Reads the model as UTF-8 text, one tab-separated record per line; ObjectBox's own
        // generated model is a FlatBuffers binary.
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] part = line.split("\t", -1);
            if (part[0].equals("E")) {
                entity = part[1];
                if (modelIds.put(entity, Integer.valueOf(part[2])) != null) {
                    throw new DbException("Entity " + entity + " is declared twice in the model");
                }
            } else if (part[0].equals("P") && !part[4].isEmpty()) {
                targets.add(new String[]{entity, part[1], part[4]});
            }
        }
        for (String[] target : targets) {
            if (!modelIds.containsKey(target[2])) {
                throw new DbException("Relation " + target[0] + "." + target[1] + " names an unknown entity "
                        + target[2]);
            }
        }
        for (EntityInfo<?> info : entities) {
            Integer id = modelIds.get(info.getDbName());
            if (id == null) {
                throw new DbException("Entity " + info.getDbName() + " is not in the model");
            }
            if (id != info.getEntityId()) {
                throw new DbException("Entity " + info.getDbName() + " has id " + info.getEntityId()
                        + " but the model gives it " + id);
            }
        }
        return new BoxStore(entities, directory);
    }
}
