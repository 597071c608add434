package app.dto.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the list endpoints (orders, trades, deposits, withdrawals, transfers, fees). A record
 * is listed when it passes every filter in andFilters and, if orFilters is not empty, at least
 * one filter in orFilters. For example, the pending orders of one token send state Equal Pending
 * as an AND filter and the token on either side of the pair as two OR filters.
 */
public class ListRequestObject {

    /**
     * Left out of the body until set.
     */
    @SerializedName("pagination")
    private Pagination pagination;

    /**
     * Left out of the body until set.
     */
    @SerializedName("sort")
    private Sort sort;

    /**
     * Starts empty, so the key is always sent, as [] when no filter was added.
     */
    @SerializedName("andFilters")
    private final List<Filter> andFilters = new ArrayList<>();

    @SerializedName("orFilters")
    private final List<Filter> orFilters = new ArrayList<>();

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    /**
     * The same as addAndFilter: the record must pass this filter.
     */
    public void addFilter(Filter filter) {
        addAndFilter(filter);
    }

    /**
     * The record must pass this filter.
     */
    public void addAndFilter(Filter filter) {
        andFilters.add(filter);
    }

    /**
     * The record must pass this filter or another OR filter of the same request.
     */
    public void addOrFilter(Filter filter) {
        orFilters.add(filter);
    }
}
