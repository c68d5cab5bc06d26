// Stand-in for the protobuf runtime's InvalidProtocolBufferException: bytes that do not parse.
package unnamed;

import java.io.IOException;

public class ParseException extends IOException {
}
