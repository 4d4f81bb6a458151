/*
 * Holds the list of navigation feedback entities that Gson fills from the "results" key of a JSON
 * response.
 */
package ir.obredex.domain.entity.lanrato;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavigationFeedbacksResponse {

  @SerializedName("results")
  private List<NavigationFeedbackEntity> feedbackEntities;

  public NavigationFeedbacksResponse(List<NavigationFeedbackEntity> feedbackEntities) {
    this.feedbackEntities = feedbackEntities;
  }

  public List<NavigationFeedbackEntity> getFeedbackEntities() {
    return feedbackEntities;
  }
}
