// Stand-in for the protobuf runtime's Internal.EnumLite: an enum value with its wire number.
package unnamed;

public interface EnumLite {
    int getNumber();
}
