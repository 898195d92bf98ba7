package NormeLin;

import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * All methods are native, and the static block loads normelin_sj when this class initializes. A
 * failed load throws UnsatisfiedLinkError from initialization and leaves the class unusable for
 * later calls.
 */
public class MNormeLin
{
    public static native boolean	Demarrer();
    public static native void	Arreter();
    
    public static native Type	Degre() throws UpsException;
    public static native Type	Radian() throws UpsException;
    /**
     * Fully qualified so it means SyviFen.Exception, not the implicitly imported
     * java.lang.Exception.
     */
    public static native SyviFen.Exception	CalculImpossible() throws UpsException;
    public static native int	Abs(int Valeur) throws UpsException;
    public static native double	Abs2(double Valeur) throws UpsException;
    public static native double	ACos(double Valeur) throws UpsException;
    public static native double	ASin(double Valeur) throws UpsException;
    public static native double	ATan(double Valeur) throws UpsException;
    public static native double	Cos(double Valeur) throws UpsException;
    public static native double	Sin(double Valeur) throws UpsException;
    public static native double	Tan(double Valeur) throws UpsException;
    public static native double	ACosH(double Valeur) throws UpsException;
    public static native double	ASinH(double Valeur) throws UpsException;
    public static native double	ATanH(double Valeur) throws UpsException;
    public static native double	CosH(double Valeur) throws UpsException;
    public static native double	SinH(double Valeur) throws UpsException;
    public static native double	TanH(double Valeur) throws UpsException;
    public static native double	Exp(double Valeur) throws UpsException;
    public static native double	Log(double Valeur) throws UpsException;
    public static native double	Log10(double Valeur) throws UpsException;
    /**
     * Takes an int but returns a double, and Racine2 is the double-argument version.
     */
    public static native double	Racine(int Valeur) throws UpsException;
    public static native double	Racine2(double Valeur) throws UpsException;
    public static native Module	NormeLin() throws UpsException;
   
    // Chargement de la DLL
    static { System.loadLibrary("normelin_sj"); }
}
