package app.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public final class ChatMessage extends
    com.google.protobuf.GeneratedMessageLite<
        ChatMessage, ChatMessage.ChatMessageBuilder> implements
    MessageLiteOrBuilder {
  private ChatMessage() {
    id_ = "";
    conversationId_ = "";
    options_ = emptyProtobufList();
    contentPlaceholder_ = "";
  }
  private int contentCase_ = 0;
  private Object content_;
  public enum ContentCase {
    TEXT(9),
    CONTENT_NOT_SET(0);
    private final int value;
    private ContentCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ContentCase valueOf(int value) {
      return forNumber(value);
    }

    public static ContentCase forNumber(int value) {
      switch (value) {
        case 9: return TEXT;
        case 0: return CONTENT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ContentCase
  getContentCase() {
    return ContentCase.forNumber(
        contentCase_);
  }

  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   */
  public String getId() {
    return id_;
  }
  public static final int AUTHOR_FIELD_NUMBER = 2;
  private UserProfile author_;
  /**
   * <code>.UserProfile author = 2;</code>
   */
  public UserProfile getAuthor() {
    return author_ == null ? UserProfile.getDefaultInstance() : author_;
  }

  public static final int CONVERSATION_ID_FIELD_NUMBER = 3;
  private String conversationId_;
  /**
   * <code>string conversation_id = 3;</code>
   */
  public String getConversationId() {
    return conversationId_;
  }
  public static final int CREATED_TIME_FIELD_NUMBER = 4;
  private Timestamp createdTime_;
  /**
   * <code>.Timestamp created_time = 4;</code>
   */
  public Timestamp getCreatedTime() {
    return createdTime_ == null ? Timestamp.getDefaultInstance() : createdTime_;
  }

  public static final int TEXT_FIELD_NUMBER = 9;
  /**
   * <code>string text = 9;</code>
   */
  public String getText() {
    if (contentCase_ == 9) {
      return (String) content_;
    }
    return "";
  }
  public static final int OPTIONS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<InputSuggestion> options_;
  /**
   * <code>repeated .InputSuggestion options = 6;</code>
   */
  public List<InputSuggestion> getOptionsList() {
    return options_;
  }

  public static final int IS_FROM_ME_FIELD_NUMBER = 7;
  private boolean isFromMe_;
  /**
   * <code>bool is_from_me = 7;</code>
   */
  public boolean isFromMe() {
    return isFromMe_;
  }

  public static final int CONTENT_PLACEHOLDER_FIELD_NUMBER = 8;
  private String contentPlaceholder_;
  /**
   * <code>string content_placeholder = 8;</code>
   */
  public String getContentPlaceholder() {
    return contentPlaceholder_;
  }

  public static ChatMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChatMessage();
      }
      case NEW_BUILDER: {
        return new ChatMessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "content_",
            "contentCase_",
            "id_",
            "author_",
            "conversationId_",
            "createdTime_",
            "options_",
            InputSuggestion.class,
            "isFromMe_",
            "contentPlaceholder_",
          };
          String info =
              "\0\b\u0001\0\u0001\t\b\0\u0001\0\u0001\u0208\u0002\t\u0003\u0208\u0004\t\u0006\u001b\u0007\u0007\b\u0208\t\u023b\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChatMessage> parser = PARSER;
        if (parser == null) {
          synchronized (ChatMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ChatMessage>(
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


  private static final ChatMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ChatMessage();
    registerDefaultInstance(ChatMessage.class, DEFAULT_INSTANCE);
  }

  public static final class ChatMessageBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          ChatMessage, ChatMessageBuilder> implements
      MessageLiteOrBuilder {
    private ChatMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<ChatMessage> PARSER;

}
