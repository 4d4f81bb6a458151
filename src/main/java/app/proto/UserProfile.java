package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.UserProfileBuilder> implements MessageLiteOrBuilder {
    private UserProfile() {
        this.id_ = "";
        this.fullName_ = "";
        this.imageUrl_ = "";
    }

    /**
     * <code>string id = 1;</code>
     */
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    public String getId() {
        return id_;
    }

    /**
     * <code>string full_name = 2;</code>
     */
    public static final int FULL_NAME_FIELD_NUMBER = 2;
    private String fullName_;
    /**
     * <code>string full_name = 2;</code>
     * @return The fullName.
     */
    public String getFullName() {
        return fullName_;
    }

    /**
     * <code>string image_url = 3;</code>
     */
    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    private String imageUrl_;
    /**
     * <code>string image_url = 3;</code>
     * @return The imageUrl.
     */
    public String getImageUrl() {
        return imageUrl_;
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class UserProfileBuilder extends
            GeneratedMessageLite.Builder<UserProfile, UserProfileBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.UserProfile)
                MessageLiteOrBuilder {
        private UserProfileBuilder() {
            super(DEFAULT_INSTANCE);
        }


        // @@protoc_insertion_point(builder_scope:app.proto.UserProfile)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfile();
            }
            case NEW_BUILDER: {
                return new UserProfileBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "fullName_",
                        "imageUrl_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                        + "\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserProfile>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.UserProfile)
    private static final UserProfile DEFAULT_INSTANCE;
    static {
        UserProfile defaultInstance = new UserProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserProfile.class, defaultInstance);
    }

    private static volatile Parser<UserProfile> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.UserProfile)
}
