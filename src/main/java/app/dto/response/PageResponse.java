/*
 * Gson-mapped page of results holding a generic data list, a page count and a total count; only
 * data and pageCount have getters.
 */
package app.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageResponse<T> {
    @SerializedName(value = "data")
    private List<T> data;
    @SerializedName(value = "pageCount")
    private int pageCount;
    @SerializedName(value = "totalCount")
    private int totalCount;

    public List<T> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }
}
