/*
 * Message holding device info, source, name, header, option and a string list, written through
 * static setters that also set presence bits. dynamicMethod answers the runtime's requests for
 * message info, new instances, builders and the default instance, which the static block creates
 * and registers before any static method can run.
 */
package unnamed;

public final class DeviceConfig extends GeneratedMessageLite2 {
   private static final DeviceConfig DEFAULT_INSTANCE;
   /**
    * Presence bits: 1 deviceInfo, 2 name, 4 source, 8 header, 0x10 option; items has no bit.
    */
   private int bitField;
   private Identifier deviceInfo;
   private Source source;
   private String name = "";
   private Header header;
   private Option option;
   private ProtobufList items = ProtobufArrayList.EMPTY_LIST;

   public static DeviceConfigBuilder newBuilder() {
      return (DeviceConfigBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static void addItem(DeviceConfig config, String item) {
      // null check
      item.getClass();
      // An immutable list, such as the shared empty one, is replaced by a mutable copy with
      // doubled capacity (size 3 gives 6) before the add.
      ProtobufList list = config.items;
      if (!((AbstractProtobufList) list).isMutable) {
         int size = list.size();
         list = list.mutableCopyWithCapacity(size + size);
         config.items = list;
      }
      list.add(item);
   }

   public static void setName(DeviceConfig config, String name) {
      config.bitField |= 2;
      config.name = name;
   }

   public static void setOption(DeviceConfig config, Option option) {
      config.option = option;
      config.bitField |= 0x10;
   }

   public static void setHeader(DeviceConfig config, Header header) {
      config.header = header;
      config.bitField |= 8;
   }

   public static void setDeviceInfo(DeviceConfig config, Identifier deviceInfo) {
      config.deviceInfo = deviceInfo;
      config.bitField |= 1;
   }

   public static void setSource(DeviceConfig config, Source source) {
      config.source = source;
      config.bitField |= 4;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Index 0 returns 1; 2 to 5 give message info, a new instance, a builder or the default;
      // index 1 or any other value throws a NullPointerException through throw null.
      int index = method - 1;
      switch (index) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", ""};
            DeviceConfig defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
         case 3:
            return new DeviceConfig();
         case 4:
            return new DeviceConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      DeviceConfig defaultInstance = new DeviceConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite2.registerDefaultInstance(DeviceConfig.class, defaultInstance);
   }
}
