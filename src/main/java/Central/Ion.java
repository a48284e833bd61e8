/*
 * Ion wraps a Molecules.Ion fragment with a charge, an extra mass, a peptide number, a peptide
 * letter and a cross-link modification, and derives its m/z from them. Masses are longs, where one
 * dalton is 100,000,000 units. Each loss method builds a new Ion around the inner ion's loss
 * variant and keeps this ion's charge, extra mass, peptide data, modification and loss limits. The
 * remaining methods format the ion as plain text, as HTML for display and as a sort key.
 */
package Central;

import Main.Settings;

import Molecules.Aminoacid;
import Molecules.CrossLinkFragment;
import Molecules.Molecule;

/**
 *
 * This class contain the whole information for the ion, its calculation.
 */
public class Ion {


    private Molecules.Ion ion;

    /**
     * Added to the inner ion's mass before dividing by charge; isBranched reads 0, minus water and
     * minus ammonia as unbranched.
     */
    private long additionalMass;
    // charge of the ion

    private int charge;

    private int pepNr;
    private String peptideLetter;

    private int maxWaterLoss;
    private int maxAmineLoss;

    // cross link modification at the amino acid of the ion
    private CrossLinkFragment mod;


    // masses of the losses and mods is store here as long
    // to save the decimal value of the double
    // mass 1dalton = 100,000,000 unit

    // water mass
    static final long WATER = new Molecule("H2O").getMass();

    // ammonia mass
    static final long AMMONIA = new Molecule("NH3").getMass();


    public Ion() {

    }


    public CrossLinkFragment getMod() {
        return mod;
    }

    /**
     * No modification is given here, so a placeholder fragment is stored and mod is never null;
     * both loss limits start at the global setting.
     */
    Ion(Molecules.Ion ion, int charge, long mass, int pepNr) {
        this.ion = ion;
        this.charge = charge;
        this.additionalMass = mass;
        this.pepNr = pepNr;
        mod = new CrossLinkFragment(" ", "", false);
        int maxLosses = Settings.getMaxLosses();
        this.maxAmineLoss = maxLosses;
        this.maxWaterLoss = maxLosses;
    }

    Ion(Molecules.Ion ion, int charge, long mass, int pepNr, String peptideLetter, CrossLinkFragment mod) {
        this.ion = ion;
        this.charge = charge;
        this.additionalMass = mass;
        this.pepNr = pepNr;
        this.peptideLetter = peptideLetter;
        this.mod = mod;
        int maxLosses = Settings.getMaxLosses();
        this.maxAmineLoss = maxLosses;
        this.maxWaterLoss = maxLosses;
    }

    public void setPeptideLetter(String pepLetter) {
        this.peptideLetter = pepLetter;
    }

    public String getPeptideLetter() {
        return peptideLetter;
    }

    public int getPepNr() {
        return pepNr;
    }

    public Molecules.Ion getIon() {
        return ion;
    }

    public void setIon(Molecules.Ion ion) {
        this.ion = ion;
    }

    public boolean isBranched() {
        // Comparing exact long values works because WATER and AMMONIA use the same integer mass
        // units as additionalMass.
        if (additionalMass == 0 || additionalMass == -WATER || additionalMass == -AMMONIA) {
            return false;
        }
        return true;
    }

    public String getSequence() {
        return this.ion.getSequence();
    }

    public String getIonSequence() {
        return this.ion.getIonSequence();
    }

    public char getType() {
        return this.ion.getType();
    }

    public String getTypeString() {
       
        // A count of zero yields a leading space plus the type string and no number.
        if (ion.getCount() != 0 ) {
            return IonType.getIonString(ion.getType())+ion.getCount();
        }else{
            return " "+IonType.getIonString(ion.getType());
        }
    
    }

    public int getCount() {
        return this.ion.getCount();
    }

    //retrieves the calculated mass of the ion
    public long getMass() {
        // Adds one proton per charge beyond the first, then divides by charge in integer
        // arithmetic, so the result truncates. With charge 1 the proton term is zero and the
        // result is the inner mass plus additionalMass. Charge must not be zero.
        return (this.ion.getMass() + this.additionalMass + (this.charge - 1) * Settings.Proton()) / this.charge;
    }

    public int getCharge() {
        return charge;
    }

    public String getLoss() {
        return this.ion.getLoss();
    }

    public int getMaxWaterLoss() {
        return maxWaterLoss;
    }

    public int getMaxAmineLoss() {
        return maxAmineLoss;
    }

    public void setMaxWaterLoss(int maxWaterLoss) {
        this.maxWaterLoss = maxWaterLoss;
    }

    public void setMaxAmineLoss(int maxAmineLoss) {
        this.maxAmineLoss = maxAmineLoss;
    }

    Ion specPrecloss() {
        Ion newIon = new Ion(this.getIon().specPrecloss(),
                this.getCharge(), this.additionalMass, this.getPepNr(),
                this.getPeptideLetter(), this.getMod());

        // The constructor resets both limits from Settings, so the limits are copied back to keep
        // any values changed on this ion.
        newIon.maxWaterLoss = this.getMaxWaterLoss();
        newIon.maxAmineLoss = this.getMaxAmineLoss();
        return newIon;
    }

    Ion specificloss() {
        Ion newIon = new Ion(getIon().specificloss(),
                this.getCharge(), this.additionalMass, this.getPepNr(),
                getPeptideLetter(), getMod());

        newIon.maxWaterLoss = this.getMaxWaterLoss();
        newIon.maxAmineLoss = this.getMaxAmineLoss();
        return newIon;
    }

    public Ion waterloss() {
        Ion newIon = new Ion(getIon().waterloss(),
                getCharge(), this.additionalMass, this.getPepNr(),
                getPeptideLetter(), getMod());

        newIon.maxWaterLoss = this.getMaxWaterLoss();
        newIon.maxAmineLoss = this.getMaxAmineLoss();
        return newIon;
    }

    public Ion amineloss() {
        Ion newIon = new Ion(getIon().amineloss(),
                getCharge(), this.additionalMass, this.getPepNr(),
                getPeptideLetter(), getMod());

        newIon.maxWaterLoss = this.getMaxWaterLoss();
        newIon.maxAmineLoss = this.getMaxAmineLoss();
        return newIon;
    }

    /**
     * Returns null when the residue's one-letter code is not in the ion sequence, so callers must
     * check. Unlike the other loss methods, the loss limits are not copied and revert to the
     * global setting.
     */
    Ion aaSpecificLoss(Aminoacid aa) {

        if (getIonSequence().contains(String.valueOf(aa.getCode()))) {
            return new Ion(getIon().aaSpecificLoss(aa.getSpecificLoss()),
                    getCharge(), this.additionalMass, getPepNr(), getPeptideLetter(),
                    getMod());
        } else {
            return null;
        }

    }

    public double getProbability() {
        return ion.getProbabilty();
    }

    public boolean equals(Ion ion) {

        // Overloads rather than overrides Object.equals, so collections that call equals(Object)
        // do not use it. The modification is compared by reference, and the mass is recomputed on
        // both ions.
        if (this.ion.equals(ion.getIon()) && charge == ion.charge && mod == ion.mod
                && this.getMass() == ion.getMass() && pepNr == ion.getPepNr()) {
            return true;
        }

        return false;
    }

    public int getMassLoss() {

        return ion.getMassLoss();

    }

    public double getRealMass() {
        // Converts the integer mass units to daltons.
        return this.getMass() / 100000000.0;
    }

    /**
     * @return a description of the ion including its mass in dalton
     */
    @Override
    public String toString() {
        return String.format("%s %s%s%s+%s%s %s\t%s", ion.getSequence(),
                ion.getType(), ion.getCount(), peptideLetter,
                charge, ion.getLoss(), getRealMass(), mod);
    }

    public String toBoxString() {
        if (peptideLetter == null) {
            // Replaces a null letter in the field itself, so later calls and toString see the
            // empty string.
            peptideLetter = "";
        }

        String lossString = "";
        int massLoss = ion.getMassLoss();
        if (massLoss != 0) {
            lossString = "(-" + massLoss + ")";
        }

        String name;
        try {
            // A null modification makes getName throw, and the name then falls back to empty.
            name = mod.getName();
        } catch (NullPointerException e) {
            name = "";
        }
        int count = this.ion.getCount();
        // With a nonzero count the label is the ion string with the count as a subscript and the
        // modification name. Otherwise the sequence is shown and the modification name is left
        // out.
        if (count != 0) {
            return String.format("%s<sub>%s</sub>%s%s%s<sup>%s" + Settings.getSign() + "</sup>",
                    ion.getIonString(), count, peptideLetter, name, lossString, charge);
        } else {
            return String.format("%s%s%s<sup>%s" + Settings.getSign() + "</sup>", ion.getSequence(),
                    peptideLetter, lossString, charge);
        }
    }

    String toSortString() {
        try {
            // Joins peptide number, type, charge, mass loss and modification name with no
            // separators. The catch drops the name when mod is null.
            return String.format("%s%s%s%s%s",
                    pepNr, ion.getType(), charge, ion.getMassLoss(), mod.getName());
        } catch (NullPointerException e) {
            return String.format("%s%s%s%s%s",
                    pepNr, ion.getType(), charge, ion.getMassLoss(), "");
        }
    }

}
