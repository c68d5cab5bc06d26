package unnamed;

/**
 * Lookup tables for switches over ProtoFieldType and ProtoJavaType. A slot holds the case number
 * (1 and up), and a slot that was never set stays 0, which matches no case.
 */
public final class ProtoSwitchMaps {
  public static final int[] $SwitchMap$unnamed$ProtoFieldType;
  public static final int[] $SwitchMap$unnamed$ProtoJavaType;

  // Each entry is guarded so a missing enum constant at runtime is skipped.
  static {
    // Calling values() makes sure the enum class is initialized before any of its constants is
    // read below.
    ProtoFieldType.values();
    $SwitchMap$unnamed$ProtoFieldType = new int[18];
    // Each constant is read in its own try block, so a NoSuchFieldError for one constant leaves
    // only that slot at 0 and the rest still fill.
    try {
      ProtoFieldType type = ProtoFieldType.DOUBLE;
      $SwitchMap$unnamed$ProtoFieldType[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.FLOAT;
      $SwitchMap$unnamed$ProtoFieldType[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.INT64;
      $SwitchMap$unnamed$ProtoFieldType[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.UINT64;
      $SwitchMap$unnamed$ProtoFieldType[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.INT32;
      $SwitchMap$unnamed$ProtoFieldType[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.FIXED64;
      $SwitchMap$unnamed$ProtoFieldType[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.FIXED32;
      $SwitchMap$unnamed$ProtoFieldType[6] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.BOOL;
      $SwitchMap$unnamed$ProtoFieldType[7] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.GROUP;
      // Slot positions are fixed and do not follow the order of this listing: GROUP goes to 9,
      // STRING to 8 and ENUM to 13. Keep each slot paired with its constant when reordering.
      $SwitchMap$unnamed$ProtoFieldType[9] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.MESSAGE;
      $SwitchMap$unnamed$ProtoFieldType[10] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.STRING;
      $SwitchMap$unnamed$ProtoFieldType[8] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.BYTES;
      $SwitchMap$unnamed$ProtoFieldType[11] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.UINT32;
      $SwitchMap$unnamed$ProtoFieldType[12] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.SFIXED32;
      $SwitchMap$unnamed$ProtoFieldType[14] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.SFIXED64;
      $SwitchMap$unnamed$ProtoFieldType[15] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.SINT32;
      $SwitchMap$unnamed$ProtoFieldType[16] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.SINT64;
      $SwitchMap$unnamed$ProtoFieldType[17] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoFieldType type = ProtoFieldType.ENUM;
      $SwitchMap$unnamed$ProtoFieldType[13] = 18;
    } catch (NoSuchFieldError e) {}
    ProtoJavaType.values();
    // Same scheme as above, nine slots with case numbers 1 to 9 in listing order.
    $SwitchMap$unnamed$ProtoJavaType = new int[9];
    try {
      ProtoJavaType type = ProtoJavaType.INT;
      $SwitchMap$unnamed$ProtoJavaType[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.LONG;
      $SwitchMap$unnamed$ProtoJavaType[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.FLOAT;
      $SwitchMap$unnamed$ProtoJavaType[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.DOUBLE;
      $SwitchMap$unnamed$ProtoJavaType[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.BOOLEAN;
      $SwitchMap$unnamed$ProtoJavaType[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.STRING;
      $SwitchMap$unnamed$ProtoJavaType[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.BYTE_STRING;
      $SwitchMap$unnamed$ProtoJavaType[6] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.ENUM;
      $SwitchMap$unnamed$ProtoJavaType[7] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.MESSAGE;
      $SwitchMap$unnamed$ProtoJavaType[8] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
