package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.util.List;
import java.util.Map;

public final class NavigationReport extends
        GeneratedMessageLite<NavigationReport, NavigationReport.NavigationReportBuilder> implements
        MessageLiteOrBuilder {
    private NavigationReport() {
        stepReportsfeatureCollectionJson_ = "";
    }

    public static final int STEPREPORTS_FIELD_NUMBER = 1;
    // Default map entry the protobuf runtime uses to parse the stepReports map.
    private static final class StepReportsDefaults {
        static final MapEntryLite<
        String, StepReport> DEFAULT_ENTRY =
                MapEntryLite.<String, StepReport>newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.MESSAGE,
                        StepReport.defaultInstance());
    }
    private MapFieldLite<
    String, StepReport> stepReports_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, StepReport>
    internalGetStepReports() {
        return stepReports_;
    }

    public Map<String, StepReport> getStepReports() {
        return Collections.unmodifiableMap(
                internalGetStepReports());
    }

    public static final int STEPREPORTSFEATURECOLLECTIONJSON_FIELD_NUMBER = 2;
    private String stepReportsfeatureCollectionJson_;

    public String getStepReportsFeatureCollectionJson() {
        return stepReportsfeatureCollectionJson_;
    }

    public static NavigationReport defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NavigationReport();
            }
            case NEW_BUILDER: {
                return new NavigationReportBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "stepReports_",
                        StepReportsDefaults.DEFAULT_ENTRY,
                        "stepReportsfeatureCollectionJson_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001" +
                                "2\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NavigationReport> parser = PARSER;
                if (parser == null) {
                    synchronized (NavigationReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<NavigationReport>(DEFAULT_INSTANCE);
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

    public static final class NavigationReportBuilder extends
            GeneratedMessageLite.Builder<
                    NavigationReport, NavigationReportBuilder> implements
            MessageLiteOrBuilder {
        private NavigationReportBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }

    private static final NavigationReport DEFAULT_INSTANCE;
    static {
        NavigationReport defaultInstance = new NavigationReport();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                NavigationReport.class, defaultInstance);
    }

    private static volatile Parser<NavigationReport> PARSER;

    public static final class StepReport extends
            GeneratedMessageLite<StepReport, StepReport.StepReportBuilder> implements
            MessageLiteOrBuilder {
        private StepReport() {
            stepReports_ = emptyProtobufList();
        }

        public static final int STEPREPORTS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<Step2> stepReports_;

        public List<Step2> getStepReportsList() {
            return stepReports_;
        }

        public static StepReport defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StepReport();
                }
                case NEW_BUILDER: {
                    return new StepReportBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "stepReports_",
                            Step2.class
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<StepReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (StepReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<StepReport>(DEFAULT_INSTANCE);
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

        public static final class StepReportBuilder extends
                GeneratedMessageLite.Builder<
                        StepReport, StepReportBuilder> implements
                MessageLiteOrBuilder {
            private StepReportBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        private static final StepReport DEFAULT_INSTANCE;
        static {
            StepReport defaultInstance = new StepReport();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StepReport.class, defaultInstance);
        }

        private static volatile Parser<StepReport> PARSER;
    }

    public static final class Step2 extends
            GeneratedMessageLite<Step2, Step2.StepBuilder> implements
            MessageLiteOrBuilder {
        private Step2() {
            clusterID_ = "";
            slug_ = "";
            wayId_ = "";
            direction_ = "";
        }

        public static final class Voice extends
                GeneratedMessageLite<Voice, Voice.VoiceBuilder> implements
                MessageLiteOrBuilder {
            private Voice() {
                type_ = "";
                ssmlAnnouncement_ = "";
                offlineAnnouncements_ = emptyProtobufList();
            }

            public static final int TYPE_FIELD_NUMBER = 1;
            private String type_;

            public String getType() {
                return type_;
            }

            public static final int SSMLANNOUNCEMENT_FIELD_NUMBER = 2;
            private String ssmlAnnouncement_;

            public String getSsmlAnnouncement() {
                return ssmlAnnouncement_;
            }

            public static final int OFFLINEANNOUNCEMENTS_FIELD_NUMBER = 3;
            private Internal.ProtobufList<String> offlineAnnouncements_;

            public List<String> getOfflineAnnouncementsList() {
                return offlineAnnouncements_;
            }

            public static Voice defaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Voice();
                    }
                    case NEW_BUILDER: {
                        return new VoiceBuilder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "type_",
                                "ssmlAnnouncement_",
                                "offlineAnnouncements_",
                        };
                        String info =
                                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000" +
                                        "\u0001\u0208\u0002\u0208\u0003\u021a";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Voice> parser = PARSER;
                        if (parser == null) {
                            synchronized (Voice.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Voice>(DEFAULT_INSTANCE);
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

            public static final class VoiceBuilder extends
                    GeneratedMessageLite.Builder<
                            Voice, VoiceBuilder> implements
                    MessageLiteOrBuilder {
                private VoiceBuilder() {
                    super(DEFAULT_INSTANCE);
                }

            }

            private static final Voice DEFAULT_INSTANCE;
            static {
                Voice defaultInstance = new Voice();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Voice.class, defaultInstance);
            }

            private static volatile Parser<Voice> PARSER;
        }

        public static final class Banner extends
                GeneratedMessageLite<Banner, Banner.BannerBuilder> implements
                MessageLiteOrBuilder {
            public static final class Button2 extends
                    GeneratedMessageLite<Button2, Button2.ButtonBuilder> implements
                    MessageLiteOrBuilder {
                private Button2() {
                    color_ = "";
                    action_ = "";
                    text_ = "";
                    icon_ = "";
                }

                public static final int COLOR_FIELD_NUMBER = 1;
                private String color_;

                public String getColor() {
                    return color_;
                }

                public static final int ACTION_FIELD_NUMBER = 2;
                private String action_;

                public String getAction() {
                    return action_;
                }

                public static final int TEXT_FIELD_NUMBER = 3;
                private String text_;

                public String getText() {
                    return text_;
                }

                public static final int ICON_FIELD_NUMBER = 4;
                private String icon_;

                public String getIcon() {
                    return icon_;
                }

                @Override
                @SuppressWarnings({"unchecked", "fallthrough"})
                protected final Object dynamicMethod(
                        MethodToInvoke method,
                        Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new Button2();
                        }
                        case NEW_BUILDER: {
                            return new ButtonBuilder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            Object[] objects = new Object[] {
                                    "color_",
                                    "action_",
                                    "text_",
                                    "icon_",
                            };
                            String info =
                                    "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000" +
                                            "\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208";
                            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            Parser<Button2> parser = PARSER;
                            if (parser == null) {
                                synchronized (Button2.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser =
                                                new DefaultInstanceBasedParser<Button2>(DEFAULT_INSTANCE);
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

                public static final class ButtonBuilder extends
                        GeneratedMessageLite.Builder<
                                Button2, ButtonBuilder> implements
                        MessageLiteOrBuilder {
                    private ButtonBuilder() {
                        super(DEFAULT_INSTANCE);
                    }

                }

                private static final Button2 DEFAULT_INSTANCE;
                static {
                    Button2 defaultInstance = new Button2();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(
                            Button2.class, defaultInstance);
                }

                private static volatile Parser<Button2> PARSER;
            }

            private Banner() {
                text_ = "";
                subtitle_ = "";
                icon_ = "";
                backgroundColor_ = "";
                buttons_ = emptyProtobufList();
            }

            public static final int DISTANCE_FIELD_NUMBER = 1;
            private long distance_;

            public long getDistance() {
                return distance_;
            }

            public static final int QUESTIONDURATION_FIELD_NUMBER = 2;
            private long questionDuration_;

            public long getQuestionDuration() {
                return questionDuration_;
            }

            public static final int ASKQUESTIONINSTANTLY_FIELD_NUMBER = 3;
            private boolean askQuestionInstantly_;

            public boolean getAskQuestionInstantly() {
                return askQuestionInstantly_;
            }

            public static final int TEXT_FIELD_NUMBER = 4;
            private String text_;

            public String getText() {
                return text_;
            }

            public static final int SUBTITLE_FIELD_NUMBER = 5;
            private String subtitle_;

            public String getSubtitle() {
                return subtitle_;
            }

            public static final int ICON_FIELD_NUMBER = 6;
            private String icon_;

            public String getIcon() {
                return icon_;
            }

            public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 7;
            private String backgroundColor_;

            public static final int BUTTONS_FIELD_NUMBER = 8;
            private Internal.ProtobufList<Button2> buttons_;

            public List<Button2> getButtonsList() {
                return buttons_;
            }

            public static final int SHOWBANNERINPROGRESS_FIELD_NUMBER = 9;
            private boolean showBannerInProgress_;

            public boolean getShowBannerInProgress() {
                return showBannerInProgress_;
            }

            public static Banner defaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Banner();
                    }
                    case NEW_BUILDER: {
                        return new BannerBuilder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "distance_",
                                "questionDuration_",
                                "askQuestionInstantly_",
                                "text_",
                                "subtitle_",
                                "icon_",
                                "backgroundColor_",
                                "buttons_",
                                Button2.class,
                                "showBannerInProgress_",
                        };
                        String info =
                                "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0002\u0002" +
                                        "\u0002\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208" +
                                        "\b\u001b\t\u0007";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Banner> parser = PARSER;
                        if (parser == null) {
                            synchronized (Banner.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Banner>(DEFAULT_INSTANCE);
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

            public static final class BannerBuilder extends
                    GeneratedMessageLite.Builder<
                            Banner, BannerBuilder> implements
                    MessageLiteOrBuilder {
                private BannerBuilder() {
                    super(DEFAULT_INSTANCE);
                }

            }

            private static final Banner DEFAULT_INSTANCE;
            static {
                Banner defaultInstance = new Banner();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Banner.class, defaultInstance);
            }

            private static volatile Parser<Banner> PARSER;
        }

        public static final int CLUSTERID_FIELD_NUMBER = 1;
        private String clusterID_;

        public String getClusterId() {
            return clusterID_;
        }

        public static final int DISTANCEALONG_FIELD_NUMBER = 2;
        private long distanceAlong_;

        public long getDistanceAlong() {
            return distanceAlong_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 3;
        private double latitude_;

        public double getLatitude() {
            return latitude_;
        }

        public static final int LONGITUDE_FIELD_NUMBER = 4;
        private double longitude_;

        public double getLongitude() {
            return longitude_;
        }

        public static final int SLUG_FIELD_NUMBER = 5;
        private String slug_;

        public String getSlug() {
            return slug_;
        }

        public static final int WAYID_FIELD_NUMBER = 6;
        private String wayId_;

        public String getWayId() {
            return wayId_;
        }

        public static final int TYPE_FIELD_NUMBER = 7;
        private int type_;

        public int getType2() {
            return type_;
        }

        public static final int BANNER_FIELD_NUMBER = 8;
        private Banner banner_;

        public Banner getBanner() {
            return banner_ == null ? Banner.defaultInstance() : banner_;
        }

        public static final int VOICE_FIELD_NUMBER = 9;
        private Voice voice_;

        public Voice getVoice() {
            return voice_ == null ? Voice.defaultInstance() : voice_;
        }

        public static final int DIRECTION_FIELD_NUMBER = 10;
        private String direction_;

        public String getDirection() {
            return direction_;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Step2();
                }
                case NEW_BUILDER: {
                    return new StepBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "clusterID_",
                            "distanceAlong_",
                            "latitude_",
                            "longitude_",
                            "slug_",
                            "wayId_",
                            "type_",
                            "banner_",
                            "voice_",
                            "direction_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0002\u0003\u0000\u0004\u0000\u0005\u0208\u0006\u0208\u0007\u0004" +
                                    "\b\t\t\t\n\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Step2> parser = PARSER;
                    if (parser == null) {
                        synchronized (Step2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Step2>(DEFAULT_INSTANCE);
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

        public static final class StepBuilder extends
                GeneratedMessageLite.Builder<
                        Step2, StepBuilder> implements
                MessageLiteOrBuilder {
            private StepBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        private static final Step2 DEFAULT_INSTANCE;
        static {
            Step2 defaultInstance = new Step2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Step2.class, defaultInstance);
        }

        private static volatile Parser<Step2> PARSER;
    }

}
