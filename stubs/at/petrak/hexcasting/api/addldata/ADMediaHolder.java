// Stand-in for Hex Casting's media holder.
package at.petrak.hexcasting.api.addldata;

public interface ADMediaHolder {
    long withdrawMedia(long cost, boolean simulate);

    boolean canProvide();
}
