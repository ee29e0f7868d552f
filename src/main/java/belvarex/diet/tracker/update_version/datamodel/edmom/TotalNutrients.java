package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson data holder for one JSON object, keyed by nutrient code. It is a superset of TotalDaily and
 * adds FAMS, FAPU, FOLAC, FOLFD, SUGAR and FATRN. Both classes use the same per-nutrient types, so
 * changing one of those types changes how both objects parse. Java serialization of an instance
 * needs every non-null field's class to be Serializable.
 */
public class TotalNutrients implements Serializable{

    @SerializedName("CA")
    private CA cA;
    @SerializedName("CHOCDF")
    private CHOCDF cHOCDF;
    @SerializedName("CHOLE")
    private CHOLE cHOLE;
    /**
     * The underscore in ENERC_KCAL exists only in the annotation. The field and type names drop
     * it, so the annotation must stay.
     */
    @SerializedName("ENERC_KCAL")
    private ENERCKCAL eNERCKCAL;
    /**
     * FAMS and FAPU are read only here; TotalDaily has no field for them.
     */
    @SerializedName("FAMS")
    private FAMS fAMS;
    @SerializedName("FAPU")
    private FAPU fAPU;
    @SerializedName("FASAT")
    private FASAT fASAT;
    @SerializedName("FAT")
    private FAT fAT;
    @SerializedName("FE")
    private FE fE;
    @SerializedName("FIBTG")
    private FIBTG fIBTG;
    /**
     * FOLAC, FOLDFE and FOLFD are three separate keys. Each one lands in its own field, and only
     * FOLDFE also exists in TotalDaily.
     */
    @SerializedName("FOLAC")
    private FOLAC fOLAC;
    @SerializedName("FOLDFE")
    private FOLDFE fOLDFE;
    @SerializedName("FOLFD")
    private FOLFD fOLFD;
    @SerializedName("K")
    private K k;
    @SerializedName("MG")
    private MG mG;
    @SerializedName("NA")
    private NA nA;
    @SerializedName("NIA")
    private NIA nIA;
    @SerializedName("P")
    private P p;
    @SerializedName("PROCNT")
    private PROCNT pROCNT;
    @SerializedName("RIBF")
    private RIBF rIBF;
    /**
     * SUGAR is present only in this class.
     */
    @SerializedName("SUGAR")
    private SUGAR sUGAR;
    @SerializedName("THIA")
    private THIA tHIA;
    @SerializedName("TOCPHA")
    private TOCPHA tOCPHA;
    /**
     * VITA_RAE maps to this field only through the annotation string, because the field name has
     * no underscore.
     */
    @SerializedName("VITA_RAE")
    private VITARAE vITARAE;
    @SerializedName("VITB12")
    private VITB12 vITB12;
    @SerializedName("VITB6A")
    private VITB6A vITB6A;
    @SerializedName("VITC")
    private VITC vITC;
    @SerializedName("VITD")
    private VITD vITD;
    @SerializedName("VITK1")
    private VITK1 vITK1;
    @SerializedName("ZN")
    private ZN zN;
    /**
     * FATRN is present only in this class. Its accessors below follow a different naming pattern
     * from the rest.
     */
    @SerializedName("FATRN")
    private FATRN fATRN;

    /**
     * 
     * @return
     *     The cA
     */
    public CA getCA() {
        // Returns null when the CA key was missing or null. Every getter here behaves the same
        // way, so callers must check before reading the value.
        return cA;
    }

    /**
     * 
     * @param cA
     *     The CA
     */
    public void setCA(CA cA) {
        // Stores the reference as given, and null is accepted. With default Gson settings a null
        // field is omitted from written JSON.
        this.cA = cA;
    }

    /**
     * 
     * @return
     *     The cHOCDF
     */
    public CHOCDF getCHOCDF() {
        return cHOCDF;
    }

    /**
     * 
     * @param cHOCDF
     *     The CHOCDF
     */
    public void setCHOCDF(CHOCDF cHOCDF) {
        this.cHOCDF = cHOCDF;
    }

    /**
     * 
     * @return
     *     The cHOLE
     */
    public CHOLE getCHOLE() {
        return cHOLE;
    }

    /**
     * 
     * @param cHOLE
     *     The CHOLE
     */
    public void setCHOLE(CHOLE cHOLE) {
        this.cHOLE = cHOLE;
    }

    /**
     * 
     * @return
     *     The eNERCKCAL
     */
    public ENERCKCAL getENERCKCAL() {
        return eNERCKCAL;
    }

    /**
     * 
     * @param eNERCKCAL
     *     The ENERC_KCAL
     */
    public void setENERCKCAL(ENERCKCAL eNERCKCAL) {
        this.eNERCKCAL = eNERCKCAL;
    }

    /**
     * 
     * @return
     *     The fAMS
     */
    public FAMS getFAMS() {
        return fAMS;
    }

    /**
     * 
     * @param fAMS
     *     The FAMS
     */
    public void setFAMS(FAMS fAMS) {
        this.fAMS = fAMS;
    }

    /**
     * 
     * @return
     *     The fAPU
     */
    public FAPU getFAPU() {
        return fAPU;
    }

    /**
     * 
     * @param fAPU
     *     The FAPU
     */
    public void setFAPU(FAPU fAPU) {
        this.fAPU = fAPU;
    }

    /**
     * 
     * @return
     *     The fASAT
     */
    public FASAT getFASAT() {
        return fASAT;
    }

    /**
     * 
     * @param fASAT
     *     The FASAT
     */
    public void setFASAT(FASAT fASAT) {
        this.fASAT = fASAT;
    }

    /**
     * 
     * @return
     *     The fAT
     */
    public FAT getFAT() {
        return fAT;
    }

    /**
     * 
     * @param fAT
     *     The FAT
     */
    public void setFAT(FAT fAT) {
        this.fAT = fAT;
    }

    /**
     * 
     * @return
     *     The fE
     */
    public FE getFE() {
        return fE;
    }

    /**
     * 
     * @param fE
     *     The FE
     */
    public void setFE(FE fE) {
        this.fE = fE;
    }

    /**
     * 
     * @return
     *     The fIBTG
     */
    public FIBTG getFIBTG() {
        return fIBTG;
    }

    /**
     * 
     * @param fIBTG
     *     The FIBTG
     */
    public void setFIBTG(FIBTG fIBTG) {
        this.fIBTG = fIBTG;
    }

    /**
     * 
     * @return
     *     The fOLAC
     */
    public FOLAC getFOLAC() {
        return fOLAC;
    }

    /**
     * 
     * @param fOLAC
     *     The FOLAC
     */
    public void setFOLAC(FOLAC fOLAC) {
        this.fOLAC = fOLAC;
    }

    /**
     * 
     * @return
     *     The fOLDFE
     */
    public FOLDFE getFOLDFE() {
        return fOLDFE;
    }

    /**
     * 
     * @param fOLDFE
     *     The FOLDFE
     */
    public void setFOLDFE(FOLDFE fOLDFE) {
        this.fOLDFE = fOLDFE;
    }

    /**
     * 
     * @return
     *     The fOLFD
     */
    public FOLFD getFOLFD() {
        return fOLFD;
    }

    /**
     * 
     * @param fOLFD
     *     The FOLFD
     */
    public void setFOLFD(FOLFD fOLFD) {
        this.fOLFD = fOLFD;
    }

    /**
     * 
     * @return
     *     The k
     */
    public K getK() {
        return k;
    }

    /**
     * 
     * @param k
     *     The K
     */
    public void setK(K k) {
        this.k = k;
    }

    /**
     * 
     * @return
     *     The mG
     */
    public MG getMG() {
        return mG;
    }

    /**
     * 
     * @param mG
     *     The MG
     */
    public void setMG(MG mG) {
        this.mG = mG;
    }

    /**
     * 
     * @return
     *     The nA
     */
    public NA getNA() {
        return nA;
    }

    /**
     * 
     * @param nA
     *     The NA
     */
    public void setNA(NA nA) {
        this.nA = nA;
    }

    /**
     * 
     * @return
     *     The nIA
     */
    public NIA getNIA() {
        return nIA;
    }

    /**
     * 
     * @param nIA
     *     The NIA
     */
    public void setNIA(NIA nIA) {
        this.nIA = nIA;
    }

    /**
     * 
     * @return
     *     The p
     */
    public P getP() {
        return p;
    }

    /**
     * 
     * @param p
     *     The P
     */
    public void setP(P p) {
        this.p = p;
    }

    /**
     * 
     * @return
     *     The pROCNT
     */
    public PROCNT getPROCNT() {
        return pROCNT;
    }

    /**
     * 
     * @param pROCNT
     *     The PROCNT
     */
    public void setPROCNT(PROCNT pROCNT) {
        this.pROCNT = pROCNT;
    }

    /**
     * 
     * @return
     *     The rIBF
     */
    public RIBF getRIBF() {
        return rIBF;
    }

    /**
     * 
     * @param rIBF
     *     The RIBF
     */
    public void setRIBF(RIBF rIBF) {
        this.rIBF = rIBF;
    }

    /**
     * 
     * @return
     *     The sUGAR
     */
    public SUGAR getSUGAR() {
        return sUGAR;
    }

    /**
     * 
     * @param sUGAR
     *     The SUGAR
     */
    public void setSUGAR(SUGAR sUGAR) {
        this.sUGAR = sUGAR;
    }

    /**
     * 
     * @return
     *     The tHIA
     */
    public THIA getTHIA() {
        return tHIA;
    }

    /**
     * 
     * @param tHIA
     *     The THIA
     */
    public void setTHIA(THIA tHIA) {
        this.tHIA = tHIA;
    }

    /**
     * 
     * @return
     *     The tOCPHA
     */
    public TOCPHA getTOCPHA() {
        return tOCPHA;
    }

    /**
     * 
     * @param tOCPHA
     *     The TOCPHA
     */
    public void setTOCPHA(TOCPHA tOCPHA) {
        this.tOCPHA = tOCPHA;
    }

    /**
     * 
     * @return
     *     The vITARAE
     */
    public VITARAE getVITARAE() {
        return vITARAE;
    }

    /**
     * 
     * @param vITARAE
     *     The VITA_RAE
     */
    public void setVITARAE(VITARAE vITARAE) {
        this.vITARAE = vITARAE;
    }

    /**
     * 
     * @return
     *     The vITB12
     */
    public VITB12 getVITB12() {
        return vITB12;
    }

    /**
     * 
     * @param vITB12
     *     The VITB12
     */
    public void setVITB12(VITB12 vITB12) {
        this.vITB12 = vITB12;
    }

    /**
     * 
     * @return
     *     The vITB6A
     */
    public VITB6A getVITB6A() {
        return vITB6A;
    }

    /**
     * 
     * @param vITB6A
     *     The VITB6A
     */
    public void setVITB6A(VITB6A vITB6A) {
        this.vITB6A = vITB6A;
    }

    /**
     * 
     * @return
     *     The vITC
     */
    public VITC getVITC() {
        return vITC;
    }

    /**
     * 
     * @param vITC
     *     The VITC
     */
    public void setVITC(VITC vITC) {
        this.vITC = vITC;
    }

    /**
     * 
     * @return
     *     The vITD
     */
    public VITD getVITD() {
        return vITD;
    }

    /**
     * 
     * @param vITD
     *     The VITD
     */
    public void setVITD(VITD vITD) {
        this.vITD = vITD;
    }

    /**
     * 
     * @return
     *     The vITK1
     */
    public VITK1 getVITK1() {
        return vITK1;
    }

    /**
     * 
     * @param vITK1
     *     The VITK1
     */
    public void setVITK1(VITK1 vITK1) {
        this.vITK1 = vITK1;
    }

    /**
     * 
     * @return
     *     The zN
     */
    public ZN getZN() {
        return zN;
    }

    /**
     * 
     * @param zN
     *     The ZN
     */
    public void setZN(ZN zN) {
        this.zN = zN;
    }

    /**
     * @return
     *  The FATRN
     */

    public FATRN getfATRN() {
        // The name keeps the field's lower-case first letter (getfATRN, not getFATRN). Callers and
        // any bean-style tooling must use this exact spelling, and the derived property name
        // differs from the other accessors.
        return fATRN;
    }
    /**
     * @param fATRN
     *  The FATRN
     */

    public void setfATRN(FATRN fATRN) {
        // Named setfATRN to match getfATRN. Like the other setters, it stores the reference as
        // given and accepts null.
        this.fATRN = fATRN;
    }
}
