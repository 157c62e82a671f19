/*
 * Declares the callbacks an insights screen raises toward its host. They cover opening answers for
 * a list of insights at a position, toggling favourites, switching selection mode, receiving
 * filter options, applying filters and requesting insights for a template structure. The interface
 * holds no state; implementers decide what each call does.
 */
package com.talmero.emerald.fragments;

import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.TemplateData;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;

public interface OnViewAnswerClick {
    void onViewAnswer(ArrayList<InsightsItem> insightsItems, boolean autoDirect, int position);

    void onAddToFavoritesClick(int insightId, boolean INSIGHT_TYPE, boolean isFavorite);

    void changeSelectedMode(boolean selectMode);

    void onFilterInsightsReceived(GetInsightFiltersResponse getInsightFiltersResponse);

    void addItemToFavorite(int insightId, boolean isFavorite);

    void onApplyClick(FilterInsights mFilterInsights, boolean buildStringFromOptions);

    void onChangeToSelectMode(boolean activationResult);

    void getInsightsByStructure(TemplateData templateData);
}
