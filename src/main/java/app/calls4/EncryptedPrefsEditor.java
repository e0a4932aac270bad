/*
 * Wraps the editor of the shared PrefsCrypto.prefs store and passes each key and value through
 * PrefsCrypto.encrypt before handing it on. Each typed value is turned into text and stored as an
 * encrypted string, and string sets become sets of encrypted strings, so a reader must decrypt and
 * parse back to the type. Methods return this for chaining. Changes reach the store only when
 * apply or commit is passed through.
 */
package app.calls4;

import utils.PrefsCrypto;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class EncryptedPrefsEditor implements SharedPreferences.Editor {

  public SharedPreferences.Editor delegate;

  /**
   * PrefsCrypto.prefs must be set before construction; each instance opens its own edit session on
   * it.
   */
  public EncryptedPrefsEditor() {
    delegate =  PrefsCrypto.prefs.edit();
  }

  /** {@inheritDoc} */
  @Override
  @TargetApi(9)
  public void apply() {
    delegate.apply();
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor clear() {
    delegate.clear();

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public boolean commit() {
    return delegate.commit();
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor putBoolean(String key, boolean value) {
    // Stored as the encrypted text "true" or "false". The other typed puts follow the same rule:
    // 42 becomes the encrypted form of "42".
    delegate.putString(PrefsCrypto.encrypt(key), PrefsCrypto.encrypt(Boolean.toString(value)));

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor putFloat(String key, float value) {
    delegate.putString(PrefsCrypto.encrypt(key), PrefsCrypto.encrypt(Float.toString(value)));

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor putInt(String key, int value) {
    delegate.putString(PrefsCrypto.encrypt(key), PrefsCrypto.encrypt(Integer.toString(value)));

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor putLong(String key, long value) {
    delegate.putString(PrefsCrypto.encrypt(key), PrefsCrypto.encrypt(Long.toString(value)));

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor putString(String key, String value) {
    delegate.putString(PrefsCrypto.encrypt(key), PrefsCrypto.encrypt(value));

    return this;
  }

  /** {@inheritDoc} */
  @Override
  @TargetApi(11)
  @SuppressWarnings("unchecked")
  public SharedPreferences.Editor putStringSet(String key, Set values) {
    Set<String> encryptedValues = new HashSet<String>(values.size());
    for (Object value : values) {
      encryptedValues.add(PrefsCrypto.encrypt(value.toString()));
    }
    delegate.putStringSet(PrefsCrypto.encrypt(key), encryptedValues);

    return this;
  }

  /** {@inheritDoc} */
  @Override
  public SharedPreferences.Editor remove(String key) {
    // Removal only hits the stored entry if encrypt maps the same key to the same string each
    // time, because the stored key is the encrypted one.
    delegate.remove(PrefsCrypto.encrypt(key));

    return this;
  }
}
