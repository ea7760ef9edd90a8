/*
 * Lets an object expose and replace its state as a Gson JsonElement, with an empty description by
 * default.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonProvider {
    JsonElement getJsonValue();
    void setJsonValue(JsonElement json);
    default String getDescription() {
        return "";
    }
}
