package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;

import java.util.List;

public final class PoiItem extends GeneratedMessageLite<PoiItem, PoiItem.PlaceBuilder> implements MessageLiteOrBuilder {
    public static final int ADDRESS_FIELD_NUMBER = 7;
    public static final int BADGES_FIELD_NUMBER = 13;
    public static final int CATEGORY_FIELD_NUMBER = 3;
    private static final PoiItem DEFAULT_INSTANCE;
    public static final int GEOMETRY_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGES_FIELD_NUMBER = 6;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<PoiItem> PARSER = null;
    public static final int PHONENUMBER_FIELD_NUMBER = 4;
    public static final int RATING_FIELD_NUMBER = 8;
    public static final int REVIEWCOUNT_FIELD_NUMBER = 9;
    public static final int STRUCTUREDGEOMETRY_FIELD_NUMBER = 12;
    public static final int TRAITS_FIELD_NUMBER = 11;
    public static final int WORKINGHOURS_FIELD_NUMBER = 10;
    private String address_ = "";
    private Internal.ProtobufList<Badge> badges_ = GeneratedMessageLite.emptyProtobufList();
    private String category_ = "";
    private Struct geometry_;
    private Internal.ProtobufList<ImageProto> images_ = GeneratedMessageLite.emptyProtobufList();
    private float rating_;
    private int reviewCount_;
    private Geometry2 structuredGeometry_;
    private Internal.ProtobufList<TraitProto> traits_ = GeneratedMessageLite.emptyProtobufList();
    private OpeningHours workingHours_;
    private String id_ = "";
    private String name_ = "";
    private String phoneNumber_ = "";

    public String getAddress() {
        return this.address_;
    }

    public String getCategory() {
        return this.category_;
    }

    public List<ImageProto> getImagesList() {
        return this.images_;
    }

    public String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public float getRating() {
        return this.rating_;
    }

    public int getReviewCount() {
        return this.reviewCount_;
    }

    public List<TraitProto> getTraitsList() {
        return this.traits_;
    }

    public OpeningHours getWorkingHours() {
        OpeningHours openingHours = this.workingHours_;
        return openingHours == null ? OpeningHours.defaultInstance() : openingHours;
    }

    public boolean hasWorkingHours() {
        return this.workingHours_ != null;
    }

    static {
        PoiItem poiItem = new PoiItem();
        DEFAULT_INSTANCE = poiItem;
        GeneratedMessageLite.registerDefaultInstance(PoiItem.class, poiItem);
    }

    private PoiItem() {
    }

    public static final class PlaceBuilder extends GeneratedMessageLite.Builder<PoiItem, PlaceBuilder> implements MessageLiteOrBuilder {
        private PlaceBuilder() {
            super(PoiItem.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PoiItem();
            case NEW_BUILDER:
                return new PlaceBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "name_", "category_", "phoneNumber_", "geometry_", "images_", ImageProto.class, "address_", "rating_", "reviewCount_", "workingHours_", "traits_", TraitProto.class, "structuredGeometry_", "badges_", Badge.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\u0003\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\t\u0006\u001b\u0007\u0208\b\u0001\t\u0004\n\t\u000b\u001b\f\t\r\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PoiItem> parser = PARSER;
                if (parser == null) {
                    synchronized (PoiItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getName() {
        return this.name_;
    }

    public String getId() {
        return this.id_;
    }

    public Geometry2 getStructuredGeometry() {
        Geometry2 geometry2 = this.structuredGeometry_;
        return geometry2 == null ? Geometry2.getDefaultInstance() : geometry2;
    }
}
