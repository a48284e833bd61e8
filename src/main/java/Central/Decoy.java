package Central;

import GUI.MessageWindow;

import Main.Settings;

import java.util.ArrayList;
import java.util.Collections;

/**
 *
 * The purpose of this class is to to build decoy distribution from TT and TD
 * and DD spectra.
 */
public class Decoy {

    /**
     * TARGET=0: the array contains classes of two target peptides in the given
     * spectrum
     */
    public static int TARGET = 0;
    /**
     * MIXED=1: the array contains classes of one target and one decoy peptide
     * in the given spectrum
     */
    public static int MIXED = 1;
    /**
     * DECOY=2: the array contains classes of two decoy peptides in the given
     * spectrum
     */
    public static int DECOY = 2;

    private int increment;

    private int[] tt = new int[20];
    private int[] td = new int[20];
    private int[] dd = new int[20];

    private ArrayList<Double> ttArrayList = new ArrayList<>();
    private ArrayList<Double> tdArrayList = new ArrayList<>();
    private ArrayList<Double> ddArrayList = new ArrayList<>();

    private boolean quadratic;
    private boolean previousVersion = false;
    private int xlType;

    /*Weight of the DD hits in the Q-value calculation.*/
    private double ddWeight = -1;

    /**
     *
     * @param allTT array of XL peaks in TT spectra
     * @param allTD array of XL peaks in TD spectra
     * @param allDD array of XL peaks in DD spectra
     * @param xlType fragmentation technique
     */

    public Decoy(ArrayList<Double> allTT, ArrayList<Double> allTD, ArrayList<Double> allDD, int xlType) {

        // Only these two xlType values can take the quadratic q-value formulas.
        this.quadratic = (xlType == 4 || xlType == 2);

        this.xlType = xlType;
        ttArrayList = allTT;
        tdArrayList = allTD;
        ddArrayList = allDD;
        initialize();
    }

    /**
     *
     * @param allTT array of XL peaks in TT spectra
     * @param allDD array of XL peaks in DD spectra
     * @param xlType fragmentation technique
     */

    public Decoy(ArrayList<Double> allTT, ArrayList<Double> allDD, int xlType) {

        this.quadratic = (xlType == 4 || xlType == 2);

        this.xlType = xlType;
        // This constructor has no TD list. The flag selects the DD / (3*TT) formula, and td holds
        // only the 0.0 placeholder.
        setPreviousVersion(true);
        ttArrayList = allTT;
        tdArrayList = new ArrayList<>();
        ddArrayList = allDD;
        initialize();
    }
    
    /**
     * Each empty list gets a single 0.0 entry so that lastElement and the size() - 1 indices below
     * always find an element. The lists are the caller's own objects, so they are padded and
     * sorted in place.
     */
    private void initialize() {

        if (ttArrayList.size() == 0) {
            ttArrayList.add(0.0);
        }
        if (tdArrayList.size() == 0) {
            tdArrayList.add(0.0);
        }
        if (ddArrayList.size() == 0) {
            ddArrayList.add(0.0);
        }

        // Both q-value scans rely on the ascending order set here.
        try {
            Collections.sort(ttArrayList);
            Collections.sort(tdArrayList);
            Collections.sort(ddArrayList);
            
            this.clearDecoy();

            // The step is chosen so every score falls in bins 0 to 18. With a maximum of 95 the
            // increment is (int)(95/19.0)+1 = 6, and 95 lands in bin 15. Bin 19 is never filled.
            this.increment = (int) (this.getMax(Core.lastElement(ttArrayList), Core.lastElement(tdArrayList), Core.lastElement(ddArrayList)) / 19.0) + 1;

            for (int i = 0; i < ttArrayList.size(); i++) {
                // The cast truncates toward zero, so scores between -increment and 0 already map
                // to bin 0. The check below clamps anything lower.
                int decoyClass = (int) (ttArrayList.get(i) / increment);
                if (decoyClass < 0) {
                    decoyClass = 0;
                }
                tt[decoyClass]++;
            }
            for (int i = 0; i < tdArrayList.size(); i++) {
                int decoyClass = (int) (tdArrayList.get(i) / increment);
                if (decoyClass < 0) {
                    decoyClass = 0;
                }
                td[decoyClass]++;
            }
            for (int i = 0; i < ddArrayList.size(); i++) {
                int decoyClass = (int) (ddArrayList.get(i) / increment);
                if (decoyClass < 0) {
                    decoyClass = 0;
                }
                dd[decoyClass]++;
            }
        } catch (Exception e) {
            MessageWindow.showErrorDialog("Error with Decoy-evaluation ", e);
        }
    }

    /**
     *
     * @param FDR defined optimal FDR
     * @return XL spectrum score at defined optimal FDR
     */
    public int getScore(double FDR) {
        double qValue = 100.0;
        int score = -1;

        int ttSize = ttArrayList.size();
        int tdSize = tdArrayList.size();
        int ddSize = ddArrayList.size();
        int itt = 0, itd = 0, idd = 0;
        try {
            // The threshold rises one whole unit per pass. At the latest, the loop ends once score
            // passes every scanned entry: all counts become 0, the ratio turns NaN and is read as
            // 0.0, which ends the loop for any FDR of zero or more.
            while (qValue > FDR) {
                score++;

                // Each scan stops at the first entry at or above score, or at size() when none is,
                // so size() - index counts the entries at or above score.
                for (itt = 0; itt < ttSize; itt++) {
                    if (ttArrayList.get(itt) >= score) {
                        break;
                    }
                }

                for (itd = 0; itd < tdSize; itd++) {
                    if (tdArrayList.get(itd) >= score) {
                        break;
                    }
                }

                for (idd = 0; idd < ddSize; idd++) {
                    if (ddArrayList.get(idd) >= score) {
                        break;
                    }
                }
                
                // Only xlType 2 and 4 with mixed target/decoy enabled use the TD/DD formulas, so
                // the result also depends on that global setting at call time.
                if (Settings.getMixedTargetDecoy() && quadratic){
                    if (isPreviousVersion()){
                        // Example: 3 DD and 10 TT hits give 3 / 30 = 0.1.
                        qValue = Math.abs((double) (ddSize - idd) / (3*(ttSize - itt)));
                    }else{
                        // With ddWeight = -1 this is |TD - DD| / TT, so 5 TD, 1 DD and 20 TT hits give
                        // 0.2.
                        qValue = Math.abs((tdSize - itd + ddWeight*(ddSize - idd))/ (ttSize - itt));
                    }

                }else{
                    // Example: 8 TT and 2 DD hits give 2*2 / 10 = 0.4.
                    qValue = 2.0 * (ddSize - idd) / (ttSize - itt + ddSize - idd);
                }
                // In the quadratic formulas, a zero TT count with hits left gives
                // Infinity, and zero over zero gives NaN. Both are read as a
                // q-value of 0.
                if (Double.isInfinite(qValue) || Double.isNaN(qValue)) {
                    qValue = 0.0;
                }
            }

        } catch (Exception e) {
            MessageWindow.showErrorDialog("Error at Decoy.getScore()", e);
        }
        return score;
    }

    /**
     * Gets maximum number of double-type values
     * @param values double-type values
     * @return maximum value
     */
    public double getMax(double... values) {
        double max = Integer.MIN_VALUE;
        for (double value : values) {
            max = Math.max(value, max);
        }
        return max;
    }

    /**
     * Calculates Q-value of given Xl;
     * Q-value is calculated from the numbers of TT, TD and DD hits
     * that score at least as high as the given XL peak
     * @param score value of XL peak
     * @return Q-value of given XL peak
     */    
    public double getQValue(double score) {

        int ttSize = ttArrayList.size() - 1;
        int tdSize = tdArrayList.size() - 1;
        int ddSize = ddArrayList.size() - 1;

        double qValue = 0.0;

        int itt = ttSize, itd = tdSize, idd = ddSize;

        try {

            // This walks down from the largest entry while it is at or above score, so size() - 1
            // - index counts the entries >= score. Example: [1, 3, 5, 7] with score 4 stops at
            // index 1, giving 3 - 1 = 2. The break avoids reading index -1 when every entry
            // qualifies.
            while (ttArrayList.get(itt) >= score) {
                itt--;
                if (itt < 0) {
                    break;
                }
            }

            while (tdArrayList.get(itd) >= score) {
                itd--;
                if (itd < 0) {
                    break;
                }
            }

            while (ddArrayList.get(idd) >= score) {
                idd--;
                if (idd < 0) {
                    break;
                }
            }
            
            if (Settings.getMixedTargetDecoy() && quadratic){

                if (isPreviousVersion()){
                    qValue = Math.abs((double) (ddSize - idd) / (3*(ttSize - itt)));
                }else{
                    qValue = Math.abs((tdSize - itd + ddWeight*(ddSize - idd))/ (ttSize - itt));
                }

            }else{
                qValue = 2.0 * (ddSize - idd) / (ttSize - itt + ddSize - idd);
            }
            
            if (Double.isInfinite(qValue) || Double.isNaN(qValue)) {
                qValue = 0.0;
            }

        } catch (Exception e) {
            MessageWindow.showErrorDialog("Error at Decoy.getFDR()", e);
        }

        return qValue;
    }
    
    /**
     * Gets the number of XL peaks at specific FDR
     * @param fdr the defined FDR.
     * @return the number of TT XL peaks scoring at least the score at this FDR
     */
    public int getXlCountAtFDR(double fdr){
        double score = getScore(fdr);
        int xlCount = 0;
        // A 0.0 placeholder added for an empty TT list is counted too when the score is 0.
        for (double x : ttArrayList){
            if(x >= score) xlCount++;
        }
        return xlCount;
    }

    public int getIncrement() {
        return increment;
    }

    /**
     * These return the live bin arrays, not copies.
     */
    public int[] getPositives() {
        return tt;
    }

    public int[] getHalfNegatives() {
        return td;
    }

    public int[] getNegatives() {
        return dd;
    }

    /**
     * This is the per-bin sum of TD and DD counts over the same 20 bins.
     */
    public int[] getAllNegatives() {

        int[] all = new int[dd.length];

        for (int i = 0; i < dd.length; i++) {
            all[i] = dd[i] + td[i];
        }

        return all;
    }

    /**
     * Only indices 0 to 18 are reset; initialize never writes index 19.
     */
    private void clearDecoy() {
        for (int i = 0; i < 19; i++) {
            tt[i] = 0;
            td[i] = 0;
            dd[i] = 0;
        }
    }

    public ArrayList<Double> getTTArrayList() {
        return ttArrayList;
    }

    public ArrayList<Double> getTDArrayList() {
        return tdArrayList;
    }

    public ArrayList<Double> getDDArrayList() {
        return ddArrayList;
    }

    public int getXlType() {
        return xlType;
    }

    public void setXlType(int xlType) {
        this.xlType = xlType;
    }

    public boolean isPreviousVersion() {
        return previousVersion;
    }

    public void setPreviousVersion(boolean previousVersion) {
        this.previousVersion = previousVersion;
    }   


}
