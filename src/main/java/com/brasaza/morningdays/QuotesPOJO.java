package com.brasaza.morningdays;

/**
 * A row that QuotesAdapter draws: the name it shows.
 */
public interface QuotesPOJO {

    /**
     * The text each row shows.
     */
    String getName();
}
