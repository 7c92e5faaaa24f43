/*
 * Classifies a child's weight against cutoff tables keyed by height, then turns the result into
 * labels, colors, status text and program codes. The IsGmpFraction flag, read through dt.pref,
 * chooses the height steps. In fraction mode heights run from 45 to 110 in half steps; otherwise
 * they run from 45 to 120 in whole steps. Sex 1 picks the boy_ tables and any other value picks
 * the girl_ tables. getZScore and getActualZScore both find the row through getHeightList, copy
 * the table with getArray and sort the row; the first returns a position 0 to 4 for the getZ
 * accessors, the second a label string. GetBenStatus and getTSFPAdmissionSource combine such a
 * position with a MUAC value into a status number or a code string.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import base.library.droidTool.DroidTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britevo.response.savethechildren.bangladesh.R;

/**
 * Instances keep no state beyond the tables and the label arrays built at construction. Each
 * lookup reads the fraction flag again, so a change to the flag takes effect on the next call.
 */
public class GmpWFH {
    /**
     * The 0 to 4 index matches the positions getZScore returns. The same index also selects from
     * zLabel and zStatus, so the three arrays must keep the same length and order.
     */
    String[] zColorCode = {"#F20F0F", "#F20F0F", "#F662B6", "#F3EE4A", "#81C784"};
    /**
     * getWHZResult returns one of these either for an exact match or, with a leading ">", for the
     * highest entry the weight exceeds.
     */
    String[] zLabel = {"-4 SD", "-3 SD", "-2 SD", "-1 SD", "0 SD"};
    /**
     * Filled in the constructor, because its text comes from dt, which is only set there.
     */
    String[] zStatus;
    /**
     * Indexed by the 1 to 3 that GetBenStatus returns; entry 0 has no label.
     */
    String[] BenStatus = {"", "BSFP", "TSFP", "OTP"};
    /**
     * Supplies the zStatus texts and the IsGmpFraction flag that every lookup reads.
     */
    DroidTool dt;

    /**
     * Builds zStatus in the same order as zLabel, with one resource per position 0 to 4: sam, mam,
     * mid2, mid1 and normal.
     */
    public GmpWFH(DroidTool dt) {
        this.dt = dt;
        zStatus = new String[]{this.dt.gStr(R.string.sam), this.dt.gStr(R.string.mam), this.dt.gStr(R.string.mid2),
                this.dt.gStr(R.string.mid1), this.dt.gStr(R.string.normal)};
    }

    /**
     * Holds 131 rows, one per height from 45 to 110 in steps of 0.5, matching getHeightList in
     * fraction mode, so row r belongs to height 45 + r * 0.5. Column 0 is a 0.0 placeholder and
     * columns 1 to 4 are cutoffs, stored high to low here. The order does not matter, because each
     * row is sorted before use.
     */
    double[][] boy_fraction = {
            {0.0, 2.4, 2.2, 2.0, 1.9},
            {0.0, 2.5, 2.3, 2.1, 1.9},
            {0.0, 2.6, 2.4, 2.2, 2.0},
            {0.0, 2.7, 2.5, 2.3, 2.1},
            {0.0, 2.8, 2.5, 2.3, 2.1},
            {0.0, 2.9, 2.6, 2.4, 2.2},
            {0.0, 2.9, 2.7, 2.5, 2.3},
            {0.0, 3.0, 2.8, 2.6, 2.3},
            {0.0, 3.1, 2.9, 2.6, 2.4},
            {0.0, 3.2, 3.0, 2.7, 2.5},
            {0.0, 3.3, 3.0, 2.8, 2.6},
            {0.0, 3.4, 3.1, 2.9, 2.7},
            {0.0, 3.5, 3.2, 3.0, 2.7},
            {0.0, 3.6, 3.3, 3.1, 2.8},
            {0.0, 3.8, 3.5, 3.2, 2.9},
            {0.0, 3.9, 3.6, 3.3, 3.0},
            {0.0, 4.0, 3.7, 3.4, 3.1},
            {0.0, 4.1, 3.8, 3.5, 3.2},
            {0.0, 4.3, 3.9, 3.6, 3.3},
            {0.0, 4.4, 4.0, 3.7, 3.4},
            {0.0, 4.5, 4.2, 3.8, 3.6},
            {0.0, 4.7, 4.3, 4.0, 3.7},
            {0.0, 4.8, 4.4, 4.1, 3.8},
            {0.0, 5.0, 4.6, 4.2, 3.9},
            {0.0, 5.1, 4.7, 4.3, 4.0},
            {0.0, 5.3, 4.9, 4.5, 4.1},
            {0.0, 5.4, 5.0, 4.6, 4.3},
            {0.0, 5.6, 5.1, 4.7, 4.4},
            {0.0, 5.7, 5.3, 4.8, 4.5},
            {0.0, 5.9, 5.4, 5.0, 4.6},
            {0.0, 6.0, 5.5, 5.1, 4.7},
            {0.0, 6.1, 5.6, 5.2, 4.8},
            {0.0, 6.3, 5.8, 5.3, 4.9},
            {0.0, 6.4, 5.9, 5.4, 5.0},
            {0.0, 6.5, 6.0, 5.6, 5.1},
            {0.0, 6.7, 6.1, 5.7, 5.2},
            {0.0, 6.8, 6.2, 5.8, 5.3},
            {0.0, 6.9, 6.4, 5.9, 5.4},
            {0.0, 7.0, 6.5, 6.0, 5.5},
            {0.0, 7.1, 6.6, 6.1, 5.6},
            {0.0, 7.3, 6.7, 6.2, 5.7},
            {0.0, 7.4, 6.8, 6.3, 5.8},
            {0.0, 7.5, 6.9, 6.4, 5.9},
            {0.0, 7.6, 7.0, 6.5, 6.0},
            {0.0, 7.7, 7.1, 6.6, 6.1},
            {0.0, 7.9, 7.2, 6.7, 6.2},
            {0.0, 8.0, 7.3, 6.8, 6.3},
            {0.0, 8.1, 7.5, 6.9, 6.4},
            {0.0, 8.2, 7.6, 7.0, 6.5},
            {0.0, 8.3, 7.7, 7.1, 6.6},
            {0.0, 8.4, 7.8, 7.2, 6.6},
            {0.0, 8.5, 7.9, 7.3, 6.7},
            {0.0, 8.6, 8.0, 7.4, 6.8},
            {0.0, 8.8, 8.1, 7.5, 6.9},
            {0.0, 8.9, 8.2, 7.6, 7.0},
            {0.0, 9.0, 8.3, 7.6, 7.1},
            {0.0, 9.1, 8.4, 7.7, 7.2},
            {0.0, 9.2, 8.5, 7.8, 7.2},
            {0.0, 9.3, 8.6, 7.9, 7.3},
            {0.0, 9.4, 8.7, 8.0, 7.4},
            {0.0, 9.5, 8.8, 8.1, 7.5},
            {0.0, 9.6, 8.8, 8.2, 7.6},
            {0.0, 9.7, 8.9, 8.3, 7.6},
            {0.0, 9.8, 9.0, 8.3, 7.7},
            {0.0, 9.9, 9.1, 8.4, 7.8},
            {0.0, 10.0, 9.2, 8.5, 7.9},
            {0.0, 10.1, 9.3, 8.6, 7.9},
            {0.0, 10.2, 9.4, 8.7, 8.0},
            {0.0, 10.3, 9.5, 8.7, 8.1},
            {0.0, 10.4, 9.5, 8.8, 8.2},
            {0.0, 10.4, 9.6, 8.9, 8.2},
            {0.0, 10.5, 9.7, 9.0, 8.3},
            {0.0, 10.6, 9.8, 9.1, 8.4},
            {0.0, 10.7, 9.9, 9.1, 8.5},
            {0.0, 10.8, 10.0, 9.2, 8.5},
            {0.0, 10.9, 10.1, 9.3, 8.6},
            {0.0, 11.0, 10.2, 9.4, 8.7},
            {0.0, 11.2, 10.3, 9.5, 8.8},
            {0.0, 11.3, 10.4, 9.6, 8.9},
            {0.0, 11.4, 10.5, 9.7, 9.0},
            {0.0, 11.5, 10.6, 9.8, 9.1},
            {0.0, 11.6, 10.7, 9.9, 9.2},
            {0.0, 11.7, 10.8, 10.0, 9.3},
            {0.0, 11.9, 11.0, 10.1, 9.4},
            {0.0, 12.0, 11.1, 10.2, 9.5},
            {0.0, 12.1, 11.2, 10.4, 9.6},
            {0.0, 12.2, 11.3, 10.5, 9.7},
            {0.0, 12.4, 11.4, 10.6, 9.8},
            {0.0, 12.5, 11.5, 10.7, 9.9},
            {0.0, 12.6, 11.6, 10.8, 10.0},
            {0.0, 12.7, 11.8, 10.9, 10.1},
            {0.0, 12.8, 11.9, 11.0, 10.2},
            {0.0, 13.0, 12.0, 11.1, 10.3},
            {0.0, 13.1, 12.1, 11.2, 10.4},
            {0.0, 13.2, 12.2, 11.3, 10.5},
            {0.0, 13.3, 12.3, 11.4, 10.6},
            {0.0, 13.4, 12.4, 11.5, 10.7},
            {0.0, 13.5, 12.5, 11.6, 10.7},
            {0.0, 13.7, 12.6, 11.7, 10.8},
            {0.0, 13.8, 12.7, 11.8, 10.9},
            {0.0, 13.9, 12.8, 11.9, 11.0},
            {0.0, 14.0, 12.9, 12.0, 11.1},
            {0.0, 14.1, 13.1, 12.1, 11.2},
            {0.0, 14.3, 13.2, 12.2, 11.3},
            {0.0, 14.4, 13.3, 12.3, 11.4},
            {0.0, 14.5, 13.4, 12.4, 11.5},
            {0.0, 14.6, 13.5, 12.5, 11.6},
            {0.0, 14.8, 13.6, 12.6, 11.7},
            {0.0, 14.9, 13.7, 12.7, 11.8},
            {0.0, 15.0, 13.9, 12.8, 11.9},
            {0.0, 15.2, 14.0, 12.9, 12.0},
            {0.0, 15.3, 14.1, 13.0, 12.1},
            {0.0, 15.4, 14.2, 13.2, 12.2},
            {0.0, 15.6, 14.4, 13.3, 12.3},
            {0.0, 15.7, 14.5, 13.4, 12.4},
            {0.0, 15.9, 14.6, 13.5, 12.5},
            {0.0, 16.0, 14.8, 13.6, 12.6},
            {0.0, 16.2, 14.9, 13.7, 12.7},
            {0.0, 16.3, 15.0, 13.9, 12.8},
            {0.0, 16.5, 15.2, 14.0, 12.9},
            {0.0, 16.6, 15.3, 14.1, 13.0},
            {0.0, 16.8, 15.4, 14.2, 13.2},
            {0.0, 16.9, 15.6, 14.4, 13.3},
            {0.0, 17.1, 15.7, 14.5, 13.4},
            {0.0, 17.3, 15.9, 14.6, 13.5},
            {0.0, 17.4, 16.0, 14.7, 13.6},
            {0.0, 17.6, 16.2, 14.9, 13.7},
            {0.0, 17.8, 16.3, 15.0, 13.8},
            {0.0, 17.9, 16.5, 15.1, 14.0},
            {0.0, 18.1, 16.6, 15.3, 14.1},
            {0.0, 18.3, 16.8, 15.4, 14.2},
    };
    /**
     * Holds 76 rows, one per whole height from 45 to 120, matching getHeightList in whole-step
     * mode, so row r belongs to height 45 + r. The cutoffs follow the 0.0 placeholder, stored high
     * to low.
     */
    double[][] girl_solid = {
            {0.0, 2.5, 2.3, 2.1, 1.9},
            {0.0, 2.6, 2.4, 2.2, 2.0},
            {0.0, 2.8, 2.6, 2.4, 2.2},
            {0.0, 3.0, 2.7, 2.5, 2.3},
            {0.0, 3.2, 2.9, 2.6, 2.4},
            {0.0, 3.4, 3.1, 2.8, 2.6},
            {0.0, 3.6, 3.3, 3.0, 2.8},
            {0.0, 3.8, 3.5, 3.2, 2.9},
            {0.0, 4.0, 3.7, 3.4, 3.1},
            {0.0, 4.3, 3.9, 3.6, 3.3},
            {0.0, 4.5, 4.2, 3.8, 3.5},
            {0.0, 4.8, 4.4, 4.0, 3.7},
            {0.0, 5.1, 4.6, 4.3, 3.9},
            {0.0, 5.4, 4.9, 4.5, 4.1},
            {0.0, 5.6, 5.1, 4.7, 4.3},
            {0.0, 5.9, 5.4, 4.9, 4.5},
            {0.0, 6.1, 5.6, 5.1, 4.7},
            {0.0, 6.4, 5.8, 5.3, 4.9},
            {0.0, 6.6, 6.0, 5.5, 5.1},
            {0.0, 6.9, 6.3, 5.7, 5.3},
            {0.0, 7.1, 6.5, 5.9, 5.5},
            {0.0, 7.3, 6.7, 6.1, 5.6},
            {0.0, 7.5, 6.9, 6.3, 5.8},
            {0.0, 7.7, 7.1, 6.5, 6.0},
            {0.0, 8.0, 7.3, 6.7, 6.1},
            {0.0, 8.2, 7.5, 6.9, 6.3},
            {0.0, 8.4, 7.7, 7.0, 6.5},
            {0.0, 8.6, 7.8, 7.2, 6.6},
            {0.0, 8.8, 8.0, 7.4, 6.8},
            {0.0, 9.0, 8.2, 7.5, 6.9},
            {0.0, 9.1, 8.4, 7.7, 7.1},
            {0.0, 9.3, 8.5, 7.8, 7.2},
            {0.0, 9.5, 8.7, 8.0, 7.4},
            {0.0, 9.7, 8.9, 8.2, 7.5},
            {0.0, 9.9, 9.1, 8.3, 7.7},
            {0.0, 10.1, 9.2, 8.5, 7.8},
            {0.0, 10.3, 9.4, 8.7, 8.0},
            {0.0, 10.5, 9.6, 8.8, 8.1},
            {0.0, 10.7, 9.8, 9.0, 8.3},
            {0.0, 11.0, 10.1, 9.2, 8.5},
            {0.0, 11.2, 10.3, 9.4, 8.7},
            {0.0, 11.5, 10.5, 9.7, 8.9},
            {0.0, 11.9, 10.9, 10.0, 9.2},
            {0.0, 12.1, 11.1, 10.2, 9.4},
            {0.0, 12.4, 11.4, 10.4, 9.6},
            {0.0, 12.6, 11.6, 10.6, 9.8},
            {0.0, 12.9, 11.8, 10.9, 10.0},
            {0.0, 13.1, 12.0, 11.1, 10.2},
            {0.0, 13.4, 12.3, 11.3, 10.4},
            {0.0, 13.6, 12.5, 11.5, 10.6},
            {0.0, 13.9, 12.7, 11.7, 10.8},
            {0.0, 14.1, 12.9, 11.9, 10.9},
            {0.0, 14.4, 13.2, 12.1, 11.1},
            {0.0, 14.7, 13.4, 12.3, 11.3},
            {0.0, 14.9, 13.7, 12.5, 11.5},
            {0.0, 15.2, 13.9, 12.8, 11.7},
            {0.0, 15.5, 14.2, 13.0, 12.0},
            {0.0, 15.8, 14.5, 13.3, 12.2},
            {0.0, 16.1, 14.7, 13.5, 12.4},
            {0.0, 16.4, 15.0, 13.8, 12.6},
            {0.0, 16.8, 15.3, 14.0, 12.9},
            {0.0, 17.1, 15.6, 14.3, 13.1},
            {0.0, 17.5, 15.9, 14.6, 13.4},
            {0.0, 17.8, 16.3, 14.9, 13.7},
            {0.0, 18.2, 16.6, 15.2, 13.9},
            {0.0, 18.6, 17.0, 15.5, 14.2},
            {0.0, 19.0, 17.3, 15.8, 14.5},
            {0.0, 19.4, 17.7, 16.2, 14.8},
            {0.0, 19.8, 18.0, 16.5, 15.1},
            {0.0, 20.2, 18.4, 16.8, 15.4},
            {0.0, 20.7, 18.8, 17.2, 15.7},
            {0.0, 21.1, 19.2, 17.5, 16.0},
            {0.0, 21.5, 19.6, 17.8, 16.3},
            {0.0, 22.0, 19.9, 18.2, 16.6},
            {0.0, 22.4, 20.3, 18.5, 16.9},
            {0.0, 22.8, 20.7, 18.9, 17.3},
    };
    /**
     * Holds 131 half-step rows laid out like boy_fraction, with the cutoffs stored low to high.
     */
    double[][] girl_fraction = {
            {0.0, 1.9, 2.1, 2.3, 2.5},
            {0.0, 2.0, 2.1, 2.3, 2.5},
            {0.0, 2.0, 2.2, 2.4, 2.6},
            {0.0, 2.1, 2.3, 2.5, 2.7},
            {0.0, 2.2, 2.4, 2.6, 2.8},
            {0.0, 2.2, 2.4, 2.6, 2.9},
            {0.0, 2.3, 2.5, 2.7, 3.0},
            {0.0, 2.4, 2.6, 2.8, 3.1},
            {0.0, 2.4, 2.6, 2.9, 3.2},
            {0.0, 2.5, 2.7, 3.0, 3.3},
            {0.0, 2.6, 2.8, 3.1, 3.4},
            {0.0, 2.7, 2.9, 3.2, 3.5},
            {0.0, 2.8, 3.0, 3.3, 3.6},
            {0.0, 2.8, 3.1, 3.4, 3.7},
            {0.0, 2.9, 3.2, 3.5, 3.8},
            {0.0, 3.0, 3.3, 3.6, 3.9},
            {0.0, 3.1, 3.4, 3.7, 4.0},
            {0.0, 3.2, 3.5, 3.8, 4.2},
            {0.0, 3.3, 3.6, 3.9, 4.3},
            {0.0, 3.4, 3.7, 4.0, 4.4},
            {0.0, 3.5, 3.8, 4.2, 4.5},
            {0.0, 3.6, 3.9, 4.3, 4.7},
            {0.0, 3.7, 4.0, 4.4, 4.8},
            {0.0, 3.8, 4.1, 4.5, 5.0},
            {0.0, 3.9, 4.3, 4.6, 5.1},
            {0.0, 4.0, 4.4, 4.8, 5.2},
            {0.0, 4.1, 4.5, 4.9, 5.4},
            {0.0, 4.2, 4.6, 5.0, 5.5},
            {0.0, 4.3, 4.7, 5.1, 5.6},
            {0.0, 4.4, 4.8, 5.3, 5.7},
            {0.0, 4.5, 4.9, 5.4, 5.9},
            {0.0, 4.6, 5.0, 5.5, 6.0},
            {0.0, 4.7, 5.1, 5.6, 6.1},
            {0.0, 4.8, 5.2, 5.7, 6.3},
            {0.0, 4.9, 5.3, 5.8, 6.4},
            {0.0, 5.0, 5.4, 5.9, 6.5},
            {0.0, 5.1, 5.5, 6.0, 6.6},
            {0.0, 5.2, 5.6, 6.2, 6.7},
            {0.0, 5.3, 5.7, 6.3, 6.9},
            {0.0, 5.4, 5.8, 6.4, 7.0},
            {0.0, 5.5, 5.9, 6.5, 7.1},
            {0.0, 5.5, 6.0, 6.6, 7.2},
            {0.0, 5.6, 6.1, 6.7, 7.3},
            {0.0, 5.7, 6.2, 6.8, 7.4},
            {0.0, 5.8, 6.3, 6.9, 7.5},
            {0.0, 5.9, 6.4, 7.0, 7.6},
            {0.0, 6.0, 6.5, 7.1, 7.7},
            {0.0, 6.1, 6.6, 7.2, 7.9},
            {0.0, 6.1, 6.7, 7.3, 8.0},
            {0.0, 6.2, 6.8, 7.4, 8.1},
            {0.0, 6.3, 6.9, 7.5, 8.2},
            {0.0, 6.4, 6.9, 7.6, 8.3},
            {0.0, 6.5, 7.0, 7.7, 8.4},
            {0.0, 6.5, 7.1, 7.7, 8.5},
            {0.0, 6.6, 7.2, 7.8, 8.6},
            {0.0, 6.7, 7.3, 7.9, 8.7},
            {0.0, 6.8, 7.4, 8.0, 8.8},
            {0.0, 6.9, 7.4, 8.1, 8.9},
            {0.0, 6.9, 7.5, 8.2, 9.0},
            {0.0, 7.0, 7.6, 8.3, 9.1},
            {0.0, 7.1, 7.7, 8.4, 9.1},
            {0.0, 7.1, 7.8, 8.5, 9.2},
            {0.0, 7.2, 7.8, 8.5, 9.3},
            {0.0, 7.3, 7.9, 8.6, 9.4},
            {0.0, 7.4, 8.0, 8.7, 9.5},
            {0.0, 7.4, 8.1, 8.8, 9.6},
            {0.0, 7.5, 8.2, 8.9, 9.7},
            {0.0, 7.6, 8.2, 9.0, 9.8},
            {0.0, 7.7, 8.3, 9.1, 9.9},
            {0.0, 7.7, 8.4, 9.1, 10.0},
            {0.0, 7.8, 8.5, 9.2, 10.1},
            {0.0, 7.9, 8.6, 9.3, 10.2},
            {0.0, 8.0, 8.7, 9.4, 10.3},
            {0.0, 8.1, 8.8, 9.5, 10.4},
            {0.0, 8.1, 8.8, 9.6, 10.5},
            {0.0, 8.2, 8.9, 9.7, 10.6},
            {0.0, 8.3, 9.0, 9.8, 10.7},
            {0.0, 8.4, 9.1, 9.9, 10.9},
            {0.0, 8.5, 9.2, 10.1, 11.0},
            {0.0, 8.6, 9.3, 10.2, 11.1},
            {0.0, 8.7, 9.4, 10.3, 11.2},
            {0.0, 8.8, 9.5, 10.4, 11.3},
            {0.0, 8.9, 9.7, 10.5, 11.5},
            {0.0, 9.0, 9.8, 10.6, 11.6},
            {0.0, 9.1, 9.9, 10.7, 11.7},
            {0.0, 9.2, 10.0, 10.9, 11.8},
            {0.0, 9.3, 10.1, 11.0, 12.0},
            {0.0, 9.4, 10.2, 11.1, 12.1},
            {0.0, 9.5, 10.3, 11.2, 12.2},
            {0.0, 9.6, 10.4, 11.3, 12.3},
            {0.0, 9.7, 10.5, 11.4, 12.5},
            {0.0, 9.8, 10.6, 11.5, 12.6},
            {0.0, 9.9, 10.7, 11.7, 12.7},
            {0.0, 10.0, 10.8, 11.8, 12.8},
            {0.0, 10.1, 10.9, 11.9, 13.0},
            {0.0, 10.1, 11.0, 12.0, 13.1},
            {0.0, 10.2, 11.1, 12.1, 13.2},
            {0.0, 10.3, 11.2, 12.2, 13.3},
            {0.0, 10.4, 11.3, 12.3, 13.5},
            {0.0, 10.5, 11.4, 12.4, 13.6},
            {0.0, 10.6, 11.5, 12.6, 13.7},
            {0.0, 10.7, 11.6, 12.7, 13.8},
            {0.0, 10.8, 11.7, 12.8, 14.0},
            {0.0, 10.9, 11.8, 12.9, 14.1},
            {0.0, 11.0, 12.0, 13.0, 14.2},
            {0.0, 11.1, 12.1, 13.1, 14.4},
            {0.0, 11.2, 12.2, 13.3, 14.5},
            {0.0, 11.3, 12.3, 13.4, 14.69},
            {0.0, 11.4, 12.4, 13.5, 14.8},
            {0.0, 11.5, 12.5, 13.6, 14.9},
            {0.0, 11.6, 12.6, 13.7, 15.0},
            {0.0, 11.7, 12.7, 13.9, 15.2},
            {0.0, 11.8, 12.8, 14.0, 15.3},
            {0.0, 11.9, 13.0, 14.1, 15.5},
            {0.0, 12.0, 13.1, 14.3, 15.6},
            {0.0, 12.1, 13.2, 14.4, 15.8},
            {0.0, 12.3, 13.3, 14.5, 15.9},
            {0.0, 12.4, 13.5, 14.7, 16.1},
            {0.0, 12.5, 13.6, 14.8, 16.2},
            {0.0, 12.6, 13.7, 15.0, 16.4},
            {0.0, 12.7, 13.8, 15.1, 16.5},
            {0.0, 12.8, 14.0, 15.3, 16.7},
            {0.0, 13.0, 14.1, 15.4, 16.9},
            {0.0, 13.1, 14.3, 15.6, 17.1},
            {0.0, 13.2, 14.4, 15.7, 17.2},
            {0.0, 13.3, 14.5, 15.9, 17.4},
            {0.0, 13.5, 14.7, 16.0, 17.6},
            {0.0, 13.6, 14.8, 16.2, 17.8},
            {0.0, 13.7, 15.0, 16.4, 18.0},
            {0.0, 13.9, 15.1, 16.5, 18.1},
            {0.0, 14.0, 15.3, 16.7, 18.3},
    };

    /**
     * Holds 76 whole-step rows laid out like girl_solid, with the cutoffs stored low to high. Row
     * 0, for height 45, reads 1.9, 2.0, 2.2, 2.4.
     */
    double[][] boy_solid = {
            {0.0, 1.9, 2.0, 2.2, 2.4},
            {0.0, 2.0, 2.2, 2.4, 2.6},
            {0.0, 2.1, 2.3, 2.5, 2.8},
            {0.0, 2.3, 2.5, 2.7, 2.9},
            {0.0, 2.4, 2.6, 2.9, 3.1},
            {0.0, 2.6, 2.8, 3.0, 3.3},
            {0.0, 2.7, 3.0, 3.2, 3.5},
            {0.0, 2.9, 3.2, 3.5, 3.8},
            {0.0, 3.1, 3.4, 3.7, 4.0},
            {0.0, 3.3, 3.6, 3.9, 4.3},
            {0.0, 3.6, 3.8, 4.2, 4.5},
            {0.0, 3.8, 4.1, 4.4, 4.8},
            {0.0, 4.0, 4.3, 4.7, 5.1},
            {0.0, 4.3, 4.6, 5.0, 5.4},
            {0.0, 4.5, 4.8, 5.3, 5.7},
            {0.0, 4.7, 5.1, 5.5, 6.0},
            {0.0, 4.9, 5.3, 5.8, 6.3},
            {0.0, 5.1, 5.6, 6.0, 6.5},
            {0.0, 5.3, 5.8, 6.2, 6.8},
            {0.0, 5.5, 6.0, 6.5, 7.0},
            {0.0, 5.7, 6.2, 6.7, 7.3},
            {0.0, 5.9, 6.4, 6.9, 7.5},
            {0.0, 6.1, 6.6, 7.1, 7.7},
            {0.0, 6.3, 6.8, 7.3, 8.0},
            {0.0, 6.5, 7.0, 7.6, 8.2},
            {0.0, 6.6, 7.2, 7.8, 8.4},
            {0.0, 6.8, 7.4, 8.0, 8.6},
            {0.0, 7.0, 7.6, 8.2, 8.9},
            {0.0, 7.2, 7.7, 8.4, 9.1},
            {0.0, 7.3, 7.9, 8.6, 9.3},
            {0.0, 7.5, 8.1, 8.8, 9.5},
            {0.0, 7.6, 8.3, 8.9, 9.7},
            {0.0, 7.8, 8.4, 9.1, 9.9},
            {0.0, 7.9, 8.6, 9.3, 10.1},
            {0.0, 8.1, 8.7, 9.5, 10.3},
            {0.0, 8.2, 8.9, 9.6, 10.4},
            {0.0, 8.4, 9.1, 9.8, 10.6},
            {0.0, 8.5, 9.2, 10.0, 10.8},
            {0.0, 8.7, 9.4, 10.2, 11.0},
            {0.0, 8.9, 9.6, 10.4, 11.3},
            {0.0, 9.1, 9.8, 10.6, 11.5},
            {0.0, 9.3, 10.0, 10.8, 11.7},
            {0.0, 9.6, 10.4, 11.2, 12.2},
            {0.0, 9.8, 10.6, 11.5, 12.4},
            {0.0, 10.0, 10.8, 11.7, 12.6},
            {0.0, 10.2, 11.0, 11.9, 12.9},
            {0.0, 10.4, 11.2, 12.1, 13.1},
            {0.0, 10.6, 11.4, 12.3, 13.4},
            {0.0, 10.8, 11.6, 12.6, 13.6},
            {0.0, 11.0, 11.8, 12.8, 13.8},
            {0.0, 11.1, 12.0, 13.0, 14.1},
            {0.0, 11.3, 12.2, 13.2, 14.3},
            {0.0, 11.5, 12.4, 13.4, 14.6},
            {0.0, 11.7, 12.6, 13.7, 14.8},
            {0.0, 11.9, 12.9, 13.9, 15.1},
            {0.0, 12.1, 13.1, 14.2, 15.4},
            {0.0, 12.3, 13.3, 14.4, 15.6},
            {0.0, 12.5, 13.6, 14.7, 15.9},
            {0.0, 12.8, 13.8, 14.9, 16.2},
            {0.0, 13.0, 14.0, 15.2, 16.5},
            {0.0, 13.2, 14.3, 15.5, 16.8},
            {0.0, 13.4, 14.5, 15.8, 17.2},
            {0.0, 13.7, 14.8, 16.1, 17.5},
            {0.0, 13.9, 15.1, 16.4, 17.8},
            {0.0, 14.1, 15.3, 16.7, 18.2},
            {0.0, 14.4, 15.6, 17.0, 18.5},
            {0.0, 14.6, 15.9, 17.3, 18.9},
            {0.0, 14.9, 16.2, 17.6, 19.2},
            {0.0, 15.2, 16.5, 18.0, 19.6},
            {0.0, 15.4, 16.8, 18.3, 20.0},
            {0.0, 15.7, 17.1, 18.6, 20.4},
            {0.0, 16.0, 17.4, 19.0, 20.8},
            {0.0, 16.2, 17.7, 19.3, 21.2},
            {0.0, 16.5, 18.0, 19.7, 21.6},
            {0.0, 16.8, 18.3, 20.0, 22.0},
            {0.0, 17.1, 18.6, 20.4, 22.4},
    };

    /**
     * A height's position in this list is its table row, so the list length must equal the row
     * count of the tables for the same mode: 131 in fraction mode, 76 otherwise.
     */
    private List<Double> getHeightList() {
        List<Double> thisList = new ArrayList<>();
        // Adding 0.5 or 1 to a whole number is exact in double arithmetic, so list entries equal
        // typed heights such as 67.5 with no rounding drift.
        double d = 45;
        if (dt.pref.getBoolean("IsGmpFraction")) {
            // The last entry added is 110.0; the bound 110.5 is itself excluded.
            while (d < 110.5) {
                thisList.add(d);
                d = d + 0.5;
            }
        } else {
            // The last entry added is 120.
            while (d < 121) {
                thisList.add(d);
                d = d + 1;
            }
        }
        return thisList;
    }

    /**
     * Returns the weight's position among the row's four cutoffs: 0 when below all of them and 4
     * when above all of them. Returns -1 when the height is not an exact list entry, for example
     * 67.3, or 67.5 in whole-step mode.
     */
    public int getZScore(int sex, double height, double weightForHeightZValueOfNonOedemaChild) {
        int index = -1;
        double[][] thisArray = null;
        List<Double> thisList = getHeightList();
        // contains compares with Double.equals, so only an exact height finds a row.
        if (thisList.contains(height)) {
            // Sex 1 picks the boy_ tables; every other value picks the girl_ tables.
            if (sex == 1) {
                if (dt.pref.getBoolean("IsGmpFraction")) {
                    // getArray copies the table because the next steps overwrite column 0 and sort
                    // a row in place. Done on the field itself, those changes would remain for
                    // later calls.
                    thisArray = getArray(boy_fraction);
                } else {
                    thisArray = getArray(boy_solid);
                }
            } else {
                if (dt.pref.getBoolean("IsGmpFraction")) {
                    thisArray = getArray(girl_fraction);
                } else {
                    thisArray = getArray(girl_solid);
                }
            }
            // Both the list and the table follow the same flag, so the positions line up. For
            // height 46.0 in fraction mode this is row 2.
            int indexOfList = thisList.indexOf(height);
            // The weight takes the placeholder slot so that sorting places it among the cutoffs.
            // Example with boy_solid at height 45 and weight 2.1: the row becomes 2.1, 1.9, 2.0,
            // 2.2, 2.4, sorts to 1.9, 2.0, 2.1, 2.2, 2.4, and getIndex returns 2.
            thisArray[indexOfList][0] = weightForHeightZValueOfNonOedemaChild;
            Arrays.sort(thisArray[indexOfList]);
            // In the same row, a weight of 1.8 sorts first and gives 0, and 2.5 sorts last and
            // gives 4. A weight equal to the cutoff 2.0 gives 2 through getIndex's tie rule.
            index = getIndex(thisArray[indexOfList], weightForHeightZValueOfNonOedemaChild);
        }
        return index;
    }

    /**
     * Returns a text label instead of a position, or an empty string when the height is not an
     * exact list entry. Rows are chosen the same way as in getZScore.
     */
    public String getActualZScore(int sex, double height, double wfh) {
        String zScore = "";
        double[][] thisArray = null;
        List<Double> thisList = getHeightList();
        if (thisList.contains(height)) {
            if (sex == 1) {
                if (dt.pref.getBoolean("IsGmpFraction")) {
                    thisArray = getArray(boy_fraction);
                } else {
                    thisArray = getArray(boy_solid);
                }
            } else {
                if (dt.pref.getBoolean("IsGmpFraction")) {
                    thisArray = getArray(girl_fraction);
                } else {
                    thisArray = getArray(girl_solid);
                }
            }
            int indexOfList = thisList.indexOf(height);
            // Column 0 keeps its 0.0 here, so after sorting it comes first and the four cutoffs
            // sit at positions 1 to 4, the layout getWHZResult expects.
            Arrays.sort(thisArray[indexOfList]);
            zScore = getWHZResult(thisArray[indexOfList], wfh);
        }
        return zScore;
    }

    /**
     * Copies the first five columns of every row into new arrays, so callers may overwrite and
     * sort them freely. Every table in this class has exactly five columns.
     */
    private double[][] getArray(double[][] thisArray) {
        double[][] array = new double[thisArray.length][5];
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[i].length; j++) {
                array[i][j] = thisArray[i][j];
            }
        }
        return array;
    }

    // Position of the value in the sorted row; on a tie with the next entry the later position is used.
    public int getIndex(double[] yValue, double value) {
        // Stays 0 when no element equals value.
        int index = 0;
        for (int i = 0; i < yValue.length; i++) {
            if (yValue[i] == value) {
                // At the last position there is no next entry to compare.
                if (i == 4) {
                    index = i;
                    break;
                } else {
                    // With the row 1.9, 2.0, 2.0, 2.2, 2.4 and value 2.0, the match at 1 is
                    // followed by another 2.0, so the result is 2.
                    if (yValue[i + 1] == value) {
                        index = i + 1;
                        break;
                    } else {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Walks the sorted row 0.0, c1, c2, c3, c4 and remembers the last position the weight exceeds.
     * Example with 0.0, 1.9, 2.0, 2.2, 2.4: 2.1 exceeds up to position 2 and stops at 2.2, giving
     * ">-2 SD", and 2.0 equals position 2, giving "-2 SD". 1.5 gives ">-4 SD", and 2.5 exceeds
     * every entry, giving ">0SD".
     */
    public String getWHZResult(double[] yValue, double wfh) {
        String result = "";
        int greaterThanIndex = -1;

        for (int i = 0; i < yValue.length; i++) {
            if (wfh > yValue[i]) {
                greaterThanIndex = i;
            } else if (wfh < yValue[i]) {
                // Reached at the first entry above the weight, so greaterThanIndex names the entry
                // just below it.
                result = ">" + zLabel[greaterThanIndex];
                break;
            } else if (wfh == yValue[i]) {
                result = zLabel[i];
                break;
            }
            // Reached only when the weight exceeded every entry, since both other branches break
            // before this check.
            if (i == 4) {
                result = ">0SD";
            }

        }
        return result;
    }

    /**
     * Expects a position 0 to 4 from getZScore; its -1 for an unlisted height lies outside the
     * array.
     */
    public String getZColor(int index) {
        return zColorCode[index];
    }

    /**
     * Uses the same 0 to 4 index as getZColor, so the label and color of one result always match.
     */
    public String getZLevel(int index) {
        return zLabel[index];
    }

    /**
     * Uses the same 0 to 4 index; position 0 gives the sam text and position 4 the normal text.
     */
    public String getZStatus(int index) {
        return zStatus[index];
    }

    /**
     * Takes the 1 to 3 from GetBenStatus; for example, 2 gives "TSFP".
     */
    public String getBenStatusString(int index) {
        return BenStatus[index];
    }

    /**
     * When isAgeBased is true, zScoreIndex 1 gives 2 and below 1 gives 3. Above 1 it is decided by
     * MUAC: below 11.5 gives 3, 11.5 up to but not including 12.5 gives 2, and anything higher
     * gives 1. When isAgeBased is false, only MUAC below 21 decides between 2 and 1. Every branch
     * assigns a value, so 0 is never returned.
     */
    public int GetBenStatus(boolean isAgeBased, int zScoreIndex, double muacValue) {
        int status = 0;
        if (isAgeBased) {
            // zScoreIndex is a getZScore position, so a -1 for an unlisted height falls into the
            // below-1 branch and gives 3.
            if (zScoreIndex == 1) {
                status = 2;
            } else if (zScoreIndex < 1) {
                status = 3;
            } else if (zScoreIndex > 1) {
                // Example: zScoreIndex 3 with MUAC 12.0 gives 2, which getBenStatusString shows as
                // "TSFP". MUAC 12.5 gives 1, and 11.4 gives 3.
                if (muacValue < 11.5) {
                    status = 3;
                } else if (muacValue >= 11.5 && muacValue < 12.5) {
                    status = 2;
                } else {
                    status = 1;
                }
            }
        } else {
            // zScoreIndex is ignored in this branch: MUAC 20.9 gives 2 and 21 gives 1.
            if (muacValue < 21) {
                status = 2;
            } else {
                status = 1;
            }
        }
        return status;
    }

    /**
     * When isAgeBased is true, zScoreIndex 1 always gives "12", and other values give "11" only for MUAC
     * from 11.5 up to but not including 12.5. When isAgeBased is false, MUAC below 21 gives "11".
     * Every other case gives "4".
     */
    public String getTSFPAdmissionSource(boolean isAgeBased, int zScoreIndex, double muacValue) {
        if (isAgeBased) {
            // Checked first, so MUAC has no effect for index 1.
            if (zScoreIndex == 1) {
                return "12";
            } else if (muacValue >= 11.5 && muacValue < 12.5) {
                return "11";
            }
        } else {
            if (muacValue < 21) {
                return "11";
            }
        }
        // Reached by age-based inputs whose MUAC lies outside the 11.5 to 12.5 band, and by
        // non-age-based MUAC of 21 or more.
        return "4";
    }
}
