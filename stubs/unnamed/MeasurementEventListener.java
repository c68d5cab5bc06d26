// Stand-in for the measurement SDK's event listener type; nothing here calls its members.
package unnamed;

public interface MeasurementEventListener {
}
