package app.store;

import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.PoiExtraEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity;
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;
import app.state2.PoiStoreState;

import java.util.List;

public interface PoiDetailsState {
    /**
     * Unlike the primitive flags below, this returns a boxed Boolean, and unboxing a null result
     * throws NullPointerException.
     */
    Boolean isFavorite();

    PtPoiInfoEntity getPtPoiInfo();

    PtAllTripsEntity getPtAllTrips();

    PoiEntity getPoi();

    List<String> getTags();

    boolean isBookmarked();

    PoiStoreState getBookmarkState();

    BaladException getError();

    boolean isLoading();

    boolean isVerified();

    String getAddress();

    String getTitle();

    QuestionAndMessageEntity getQuestionAndMessage();

    List<PostPreviewEntity> getPostPreviews();

    PointNavigationDetailEntity getNavigationDetail();

    PoiExtraEntity getPoiExtra();
}
