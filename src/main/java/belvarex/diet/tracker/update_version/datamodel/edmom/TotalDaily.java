package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson data holder for one JSON object, keyed by nutrient code. It carries fewer codes than
 * TotalNutrients: FAMS, FAPU, FOLAC, FOLFD, SUGAR and FATRN have no field here. Gson skips those
 * keys without error when they appear under this object. Java serialization of an instance fails
 * with NotSerializableException unless every non-null field's class is Serializable too.
 */
public class TotalDaily implements Serializable{

    @SerializedName("CA")
    private CA cA;
    @SerializedName("CHOCDF")
    private CHOCDF cHOCDF;
    @SerializedName("CHOLE")
    private CHOLE cHOLE;
    /**
     * The key has an underscore and the type name does not. The annotation is the only thing tying
     * ENERC_KCAL to this field.
     */
    @SerializedName("ENERC_KCAL")
    private ENERCKCAL eNERCKCAL;
    @SerializedName("FASAT")
    private FASAT fASAT;
    @SerializedName("FAT")
    private FAT fAT;
    @SerializedName("FE")
    private FE fE;
    @SerializedName("FIBTG")
    private FIBTG fIBTG;
    @SerializedName("FOLDFE")
    private FOLDFE fOLDFE;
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
    @SerializedName("THIA")
    private THIA tHIA;
    @SerializedName("TOCPHA")
    private TOCPHA tOCPHA;
    /**
     * Same rule as ENERC_KCAL: VITA_RAE reaches this field only through the annotation string.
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
     * 
     * @return
     *     The cA
     */
    public CA getCA() {
        // Returns null when the JSON had no CA key or its value was null. The same holds for every
        // getter in this class, so callers must check before reading the value.
        return cA;
    }

    /**
     * 
     * @param cA
     *     The CA
     */
    public void setCA(CA cA) {
        // Stores the reference as given, and null is accepted. A null field is left out when Gson
        // writes JSON with its default settings, so the key disappears from the output.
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

}
