package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class RemoteConfig extends
    GeneratedMessageLite<RemoteConfig, RemoteConfig.Builder> implements
    MessageLiteOrBuilder {
  private RemoteConfig() {
    latestVersionName_ = "";
    intentUrl_ = "";
    intentPackage_ = "";
    certificatePin_ = "";
    certificatePinSignature_ = "";
    alertTypes_ = emptyProtobufList();
    voices_ = emptyProtobufList();
    ixreTraConfigs_ = emptyProtobufList();
    dnsFallback_ = emptyProtobufList();
  }
  public static final int FORCEUPDATE_FIELD_NUMBER = 1;
  private boolean forceUpdate_;
  public boolean getForceUpdate() {
    return forceUpdate_;
  }

  public static final int UPDATEAVAILABLE_FIELD_NUMBER = 2;
  private boolean updateAvailable_;
  public boolean getUpdateAvailable() {
    return updateAvailable_;
  }

  public static final int LATESTVERSIONCODE_FIELD_NUMBER = 3;
  private int latestVersionCode_;
  public int getLatestVersionCode() {
    return latestVersionCode_;
  }

  public static final int LATESTVERSIONNAME_FIELD_NUMBER = 4;
  private String latestVersionName_;
  public String getLatestVersionName() {
    return latestVersionName_;
  }

  public static final int INTENTURL_FIELD_NUMBER = 5;
  private String intentUrl_;
  public String getIntentUrl() {
    return intentUrl_;
  }

  public static final int INTENTPACKAGE_FIELD_NUMBER = 6;
  private String intentPackage_;
  public String getIntentPackage() {
    return intentPackage_;
  }

  public static final int CERTIFICATEPIN_FIELD_NUMBER = 7;
  private String certificatePin_;
  public String getCertificatePin() {
    return certificatePin_;
  }

  public static final int CERTIFICATEPINSIGNATURE_FIELD_NUMBER = 8;
  private String certificatePinSignature_;
  public String getCertificatePinSignature() {
    return certificatePinSignature_;
  }

  public static final int VOICEVERSION_FIELD_NUMBER = 9;
  private int voiceVersion_;
  public int getVoiceVersion() {
    return voiceVersion_;
  }

  public static final int LATESTFORCESTYLEVERSIONUPDATE_FIELD_NUMBER = 10;
  private int latestForceStyleVersionUpdate_;
  public int getLatestForceStyleVersionUpdate() {
    return latestForceStyleVersionUpdate_;
  }

  public static final int LATESTFORCETILESVERSIONUPDATE_FIELD_NUMBER = 11;
  private int latestForceTilesVersionUpdate_;
  public int getLatestForceTilesVersionUpdate() {
    return latestForceTilesVersionUpdate_;
  }

  public static final int ISTIBFRUNNING_FIELD_NUMBER = 12;
  private boolean isTibfRunning_;

  public static final int PUBLICTRANSPORT_FIELD_NUMBER = 13;
  private boolean publicTransport_;
  public boolean getPublicTransport() {
    return publicTransport_;
  }

  public static final int DYNAMICBUNDLESREQUESTMINZOOM_FIELD_NUMBER = 14;
  private float dynamicBundlesRequestMinZoom_;
  public float getDynamicBundlesRequestMinZoom() {
    return dynamicBundlesRequestMinZoom_;
  }

  public static final int ALERTTYPES_FIELD_NUMBER = 15;
  private Internal.ProtobufList<AlertType> alertTypes_;
  public List<AlertType> getAlertTypesList() {
    return alertTypes_;
  }

  public static final int VOICES_FIELD_NUMBER = 16;
  private Internal.ProtobufList<Voice> voices_;
  public List<Voice> getVoicesList() {
    return voices_;
  }

  public static final int EXPLOREBUTTONENABLED_FIELD_NUMBER = 17;
  private boolean exploreButtonEnabled_;

  public static final int INSIDERENABLED_FIELD_NUMBER = 18;
  private boolean insiderEnabled_;
  public boolean getInsiderEnabled() {
    return insiderEnabled_;
  }

  public static final int BOTTOMNAVCONFIG_FIELD_NUMBER = 19;
  private BottomNavConfig bottomNavConfig_;

  public static final int SEARCHBOUNCETHRESHOLD_FIELD_NUMBER = 20;
  private float searchBounceThreshold_;

  public static final int PERFMETRICSCONFIGS_FIELD_NUMBER = 21;
  private Internal.ProtobufList<MonitorConfig> ixreTraConfigs_;
  public List<MonitorConfig> getPerfMetricsConfigsList() {
    return ixreTraConfigs_;
  }

  public static final int ISLOGINOPTIONALFORADDEDITPOI_FIELD_NUMBER = 22;
  private boolean isLoginOptionalForAddEditPOI_;
  public boolean isLoginOptionalForAddEditPOI() {
    return isLoginOptionalForAddEditPOI_;
  }

  public static final int DEEPLINKCONFIG_FIELD_NUMBER = 23;
  private DeepLinkConfig deepLinkConfig_;
  public DeepLinkConfig getDeepLinkConfig() {
    return deepLinkConfig_ == null ? DeepLinkConfig.getDefaultInstance() : deepLinkConfig_;
  }

  public static final int ISTOLLFEATUREACTIVE_FIELD_NUMBER = 24;
  private boolean isTollFeatureActive_;

  public static final int SENTRYSAMPLERATE_FIELD_NUMBER = 25;
  private float sentrySampleRate_;
  public float getSentrySampleRate() {
    return sentrySampleRate_;
  }

  public static final int LOCATIONJAMMINGDETECTORCONFIG_FIELD_NUMBER = 26;
  private GpsNetworkConfig locationJammingDetectorConfig_;
  public boolean hasLocationJammingDetectorConfig() {
    return locationJammingDetectorConfig_ != null;
  }
  public GpsNetworkConfig getLocationJammingDetectorConfig() {
    return locationJammingDetectorConfig_ == null ? GpsNetworkConfig.getDefaultInstance() : locationJammingDetectorConfig_;
  }

  public static final int ISLOGINOPTIONALFORCARSERVICES_FIELD_NUMBER = 27;
  private boolean isLoginOptionalForCarServices_;
  public boolean isLoginOptionalForCarServices() {
    return isLoginOptionalForCarServices_;
  }

  public static final int SHOULDDISPLAYCARSERVICESINNAVDRAWER_FIELD_NUMBER = 28;
  private boolean shouldDisplayCarServicesInNavDrawer_;
  public boolean getShouldDisplayCarServicesInNavDrawer() {
    return shouldDisplayCarServicesInNavDrawer_;
  }

  public static final int DNSFALLBACK_FIELD_NUMBER = 29;
  private Internal.ProtobufList<DnsFallback> dnsFallback_;
  public List<DnsFallback> getDnsFallbackList() {
    return dnsFallback_;
  }
  public int getDnsFallbackCount() {
    return dnsFallback_.size();
  }

  public static final int DNSFALLBACKTTLSECONDS_FIELD_NUMBER = 30;
  private int dnsFallbackTtlSeconds_;
  public int getDnsFallbackTtlSeconds() {
    return dnsFallbackTtlSeconds_;
  }

  public static final int BALADNETWORKPROVIDER_FIELD_NUMBER = 31;
  private BaladNetworkProvider baladNetworkProvider_;
  public boolean hasBaladNetworkProvider() {
    return baladNetworkProvider_ != null;
  }
  public BaladNetworkProvider getBaladNetworkProvider() {
    return baladNetworkProvider_ == null ? BaladNetworkProvider.getDefaultInstance() : baladNetworkProvider_;
  }

  public static final int SHOULDDISPLAYBUSINESSDASHBOARDINNAVDRAWER_FIELD_NUMBER = 32;
  private boolean shouldDisplayBusinessDashboardInNavDrawer_;
  public boolean getShouldDisplayBusinessDashboardInNavDrawer() {
    return shouldDisplayBusinessDashboardInNavDrawer_;
  }

  public static final int SHOULDDISPLAYBUSINESSDASHBOARDINBOTTOMNAVIGATION_FIELD_NUMBER = 33;
  private boolean shouldDisplayBusinessDashboardInBottomNavigation_;
  public boolean getShouldDisplayBusinessDashboardInBottomNavigation() {
    return shouldDisplayBusinessDashboardInBottomNavigation_;
  }

  public static final int SENTRYREPLAYSAMPLERATE_FIELD_NUMBER = 34;
  private float sentryReplaySampleRate_;
  public float getSentryReplaySampleRate() {
    return sentryReplaySampleRate_;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RemoteConfig, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RemoteConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "forceUpdate_",
            "updateAvailable_",
            "latestVersionCode_",
            "latestVersionName_",
            "intentUrl_",
            "intentPackage_",
            "certificatePin_",
            "certificatePinSignature_",
            "voiceVersion_",
            "latestForceStyleVersionUpdate_",
            "latestForceTilesVersionUpdate_",
            "isTibfRunning_",
            "publicTransport_",
            "dynamicBundlesRequestMinZoom_",
            "alertTypes_",
            AlertType.class,
            "voices_",
            Voice.class,
            "exploreButtonEnabled_",
            "insiderEnabled_",
            "bottomNavConfig_",
            "searchBounceThreshold_",
            "ixreTraConfigs_",
            MonitorConfig.class,
            "isLoginOptionalForAddEditPOI_",
            "deepLinkConfig_",
            "isTollFeatureActive_",
            "sentrySampleRate_",
            "locationJammingDetectorConfig_",
            "isLoginOptionalForCarServices_",
            "shouldDisplayCarServicesInNavDrawer_",
            "dnsFallback_",
            DnsFallback.class,
            "dnsFallbackTtlSeconds_",
            "baladNetworkProvider_",
            "shouldDisplayBusinessDashboardInNavDrawer_",
            "shouldDisplayBusinessDashboardInBottomNavigation_",
            "sentryReplaySampleRate_",
          };
          String info =
              "\u0000\"\u0000\u0000\u0001\"\"\u0000\u0004\u0000\u0001\u0007\u0002\u0007" +
              "\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0004" +
              "\n\u0004\u000b\u0004\f\u0007\r\u0007\u000e\u0001\u000f\u001b\u0010\u001b\u0011" +
              "\u0007\u0012\u0007\u0013\t\u0014\u0001\u0015\u001b\u0016\u0007\u0017\t\u0018" +
              "\u0007\u0019\u0001\u001a\t\u001b\u0007\u001c\u0007\u001d\u001b\u001e\u0004\u001f" +
              "\t \u0007!\u0007\"\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RemoteConfig> parser = PARSER;
        if (parser == null) {
          synchronized (RemoteConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RemoteConfig>(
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


  private static final RemoteConfig DEFAULT_INSTANCE;
  static {
    RemoteConfig defaultInstance = new RemoteConfig();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RemoteConfig.class, defaultInstance);
  }

  public static RemoteConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RemoteConfig> PARSER;
}
