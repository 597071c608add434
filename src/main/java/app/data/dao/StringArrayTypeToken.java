/*
 * Supplies the String[] type that Gson needs to parse the Coin networks column.
 */
package app.data.dao;

import com.google.gson.reflect.TypeToken;

public class StringArrayTypeToken extends TypeToken<String[]>{

    public StringArrayTypeToken() {
        super();
    }
}
