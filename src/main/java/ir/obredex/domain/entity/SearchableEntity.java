/*
 * Common shape of search results: an id, a title, a geometry flag and one of the source strings
 * below.
 */
package ir.obredex.domain.entity;

public interface SearchableEntity {

    String SOURCE_CLIENT_DETECTION = "client_detection";
    String SOURCE_DATABASE_FAV = "db_fav";
    String SOURCE_SERVER = "server";

    String getId();

    String getTitle();

    boolean isGeometryType();

    String getSource();
}
