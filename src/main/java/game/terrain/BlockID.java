package game.terrain;

public class BlockID
{
    
    /**
     * Identifiers of the block shapes used by Block, written in hexadecimal.
     */
    
    public static final int EMPTY = 0x00;
    /**
     * Block.getPolygon() switches on these values. HALF shapes cover half a cell, QUATER1 a
     * quarter, QUATER3 three quarters.
     */
    public static final int SOLID = 0x01;
    public static final int HALF_2 = 0x22;
    public static final int HALF_6 = 0x26;
    public static final int HALF_A = 0x2A;
    public static final int HALF_E = 0x2E;
    public static final int QUATER1_1 = 0x11;
    public static final int QUATER1_3 = 0x13;
    public static final int QUATER1_5 = 0x15;
    public static final int QUATER1_7 = 0x17;
    public static final int QUATER1_9 = 0x19;
    public static final int QUATER1_B = 0x1B;
    public static final int QUATER1_D = 0x1D;
    public static final int QUATER1_F = 0x1F;
    public static final int QUATER3_1 = 0x31;
    public static final int QUATER3_3 = 0x33;
    public static final int QUATER3_5 = 0x35;
    public static final int QUATER3_7 = 0x37;
    public static final int QUATER3_9 = 0x39;
    public static final int QUATER3_B = 0x3B;
    public static final int QUATER3_D = 0x3D;
    public static final int QUATER3_F = 0x3F;
}
