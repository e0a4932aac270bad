/*
 * Adds generated keys to a mutable keyset builder, each method synchronized on this instance.
 * addKey turns a request into key data, and createKey wraps that data in a key record with an
 * unused random id, the enabled flag and the request's prefix type. addKey then appends the key
 * and makes its id the primary id. newKeyId draws random ids until one matches no key already in
 * the keyset.
 */
package app.media;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Iterator;

import javax.annotation.concurrent.GuardedBy;

public final class KeysetManager {
    @GuardedBy("this")
    public final KeysetStore keyset;

    public KeysetManager(KeysetStore keysetStore) {
        this.keyset = keysetStore;
    }

    /**
     * Returns the new key's id, which is also the new primary id. The lock is held from id choice
     * to append, so another thread can't add a key with the same id in between.
     */
    @Deprecated
    public final int addKey(KeyRequest keyRequest) throws GeneralSecurityException {
        synchronized (this) {
            KeyPayload key;
            synchronized (this) {
                KeyFormat keyFormat = KeyGenerators.newKeyData(keyRequest);
                int prefixType = keyRequest.getOutputPrefixType();
                key = this.createKey(keyFormat, prefixType);
            }
            MessageBuilder keysetBuilder = this.keyset;
            // A builder whose built flag is set goes through copyOnWrite and has the flag cleared
            // before any field is written; the same check comes before each setter in this class.
            if (keysetBuilder.built) {
                keysetBuilder.copyOnWrite();
                keysetBuilder.built = false;
            }
            KeysetPayload.addKey((KeysetPayload) keysetBuilder.instance, key);
            MessageBuilder primaryBuilder = this.keyset;
            int keyId = key.getKeyId();
            if (primaryBuilder.built) {
                primaryBuilder.copyOnWrite();
                primaryBuilder.built = false;
            }
            KeysetPayload.setPrimaryKeyId((KeysetPayload) primaryBuilder.instance, keyId);
            return key.getKeyId();
        }
    }

    /**
     * Redraws until the random id matches no key in the keyset's list; with an empty keyset the
     * first draw is kept.
     */
    public final int newKeyId() {
        synchronized (this) {
            int keyId;
            boolean taken;
            do {
                keyId = RandomIds.next();
                synchronized (this) {
                    Iterator iterator = Collections.unmodifiableList(((KeysetPayload) this.keyset.instance).getKeyList()).iterator();
                    taken = false;
                    while (iterator.hasNext()) {
                        if (((KeyPayload) iterator.next()).getKeyId() == keyId) {
                            taken = true;
                            break;
                        }
                    }
                }
            } while (taken);
            return keyId;
        }
    }

    /**
     * Prefix type 2 is rejected with GeneralSecurityException; this method does not add the key to
     * the keyset.
     */
    public final synchronized KeyPayload createKey(KeyFormat keyFormat, int prefixType) throws GeneralSecurityException {
        int keyId = this.newKeyId();
        if (prefixType == 2) {
            throw new GeneralSecurityException("unknown output prefix type");
        }
        // The record is filled on a fresh builder in order: key data, id, enabled flag, prefix
        // type.
        MessageBuilder builder = KeyPayload.newBuilder();
        if (builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }
        KeyPayload.setKeyData((KeyPayload) builder.instance, keyFormat);
        if (builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }
        KeyPayload.setKeyId((KeyPayload) builder.instance, keyId);
        if (builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }
        KeyPayload.setEnabled((KeyPayload) builder.instance);
        if (builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }
        KeyPayload.setOutputPrefixType((KeyPayload) builder.instance, prefixType);
        return (KeyPayload) builder.build();
    }
}
