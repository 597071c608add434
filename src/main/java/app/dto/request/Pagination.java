package app.dto.request;

import com.google.gson.annotations.SerializedName;

/**
 * The page part of a list request. Pages are numbered from 1, as the first-page requests of the
 * history screens show.
 */
public class Pagination {

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("pageSize")
    private int pageSize;

    public Pagination(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
