/* Stand-in for the unserved Metrix analytics SDK: turns a key index into the device-info value signed with a request. */
package ir.metrix;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Maps an index into the sorted key list to the text of that key's value in the stamp map, so
 * that the chosen values can be joined into the signed payload.
 */
public class SignaturePartFormatter implements Function1<Integer, CharSequence> {

    private final Map<String, ?> stampMap;
    private final List<String> keys;

    /**
     * Creates the formatter.
     *
     * @param stampMap the flattened device-info values
     * @param keys the map's keys, sorted
     */
    public SignaturePartFormatter(Map<String, ?> stampMap, List<String> keys) {
        this.stampMap = stampMap;
        this.keys = keys;
    }

    /**
     * Returns the value of the key at the given index as text ("null" when absent).
     *
     * @param index index into the key list
     * @return the value's text
     */
    @Override
    public CharSequence invoke(Integer index) {
        return String.valueOf(stampMap.get(keys.get(index)));
    }
}
