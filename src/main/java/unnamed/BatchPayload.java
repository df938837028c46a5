/*
 * Abstract Serializable model whose batch response items map to the JSON key "batch".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class BatchPayload implements Serializable {

    @SerializedName("batch")
    public abstract List<BatchResponseItem> getBatch();
}
