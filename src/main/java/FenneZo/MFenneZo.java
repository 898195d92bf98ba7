package FenneZo;

import SyviFen.Appel;
import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.UpsException;

/**
* Module de fonctions natives pour FenneZo.
* <p>
* Fonctions disponibles :
* <pre>
* - MFenneZo.Demarrer() // démarre le module FenneZo
* - MFenneZo.FenneZo() // retourne le module FenneZo
* - MFenneZo.ChargerThesaurus(rep) // charge le thesaurus
* - MFenneZo.ChargerFichierMessage(rep) // charge le fichier des messages
* - MFenneZo.GenererThesaurus(rep, remplacer, appel) // produit un thesaurus
* - MFenneZo.TraduireFichier(rep1, format1, format2, appel) // traduit un fichier
* - MFenneZo.FormaterThesaurus(rep1, format1, format2, appel) // formate un thesaurus
* - MFenneZo.FormaterInverseThesaurus(rep1, format1, format2, index, appel, appelErreur) // formate l'index inverse d'un thesaurus
* - MFenneZo.Arreter() // arrête le module FenneZo
* </pre>
*/
public class MFenneZo
{
  static { System.loadLibrary("fennezo_sj"); }

  // paramètre Fennezo
  public static final short ConstituerCreation         = 1;
  /**
   * Declared as short to match the short parameters of the native methods; these values are passed
   * unchanged to the separately loaded native library, so renumbering one changes what the library
   * receives without any Java-side error.
   */
  public static final short ConstituerMiseAJour        = 2;
  /**
   * The Constituer codes run from 1 to 3 with no gap, and none of them uses 0.
   */
  public static final short ConstituerSuppression      = 3;

  /**
   * Format codes reuse the values 1 to 3, the same numbers as the Constituer codes, so the
   * compiler cannot tell a format from an action when either is passed as a plain short.
   */
  public static final short FormatThesaurusTexte  = 1;
  /**
   * Also short, so it can be passed as the short format argument of ChargerThesaurus2 or
   * FormaterThesaurus without a cast.
   */
  public static final short FormatThesaurusHtml   = 2;
  public static final short FormatThesaurusFenneZo = 3;

  // erreurs
  /**
   * Exception ExtensionNomFichierInconnue : Extension du nom du fichier inconnue
   */
  public static native SyviFen.Exception ExtensionNomFichierInconnue() throws UpsException;

  /**
   * Exception SousRepertoireNonReconnu : Sous-répertoire non reconnu
   */
  public static native SyviFen.Exception SousRepertoireNonReconnu() throws UpsException;

  /**
   * Charger le Thesaurus pour la base <code>nomBase</code>.
   * @param nomBase nom de la base
   * @return true si ok
   */
  public static native boolean ChargerThesaurus(Caractere nomBase) throws UpsException; 

  /**
   * Charger le Thesaurus pour la base <code>nomBase</code> avec des paramètres supplémentaires.
   * @param nomBase nom de la base
   * @param format format
   * @param override ecraser si true
   * @return true si ok
   */
  public static native boolean ChargerThesaurus2(Caractere nomBase, short format, boolean override) throws UpsException;

  /**
   * Charger le fichier des messages.
   * @param nomBase nom du fichier
   * @return true si ok
   */
  public static native boolean ChargerFichierMessage(Caractere nomBase) throws UpsException;

  /**
   * Générer un thesaurus.
   * @param baseThesaurus nom de la base
   * @param override ecraser si true
   * @param appel délégué
   * @return true si ok
   */
  public static native boolean GenererThesaurus(Caractere baseThesaurus, boolean override, Appel appel) throws UpsException;

  /**
   * Traduire un fichier.
   * @param fichierSource Fichier source
   * @param langueSource Langue source
   * @param langueCible Langue cible
   * @param appel délégué
   * @return true si ok
   */
  public static native boolean TraduireFichier(Caractere fichierSource, short langueSource, short langueCible, Appel appel) throws UpsException;

  /**
   * Formater un Thesaurus.
   * @param baseThesaurus nom de la base
   * @param format format
   * @param action action
   * @param appel délégué
   * @return true si ok
   */
  public static native boolean FormaterThesaurus(Caractere baseThesaurus, short format, short action, Appel appel) throws UpsException;

  /**
   * Formater l'index inverse
   * @param baseThesaurus nom de la base
   * @param cible cible
   * @param action action
   * @param langueAutreQueFrancais langue
   * @param appel délégué
   * @param appelErreur délégué de consignation des erreurs
   * @return true si ok
   */
  public static native boolean FormaterInverseThesaurus(Caractere baseThesaurus, short cible, short action, 
                                     short langueAutreQueFrancais, Appel appel, Appel appelErreur) throws UpsException;
  /**
   * Retourne le module FenneZo.
   */
  public static native Module FenneZo() throws UpsException;

  /**
   * Démarrer Fennezo
   * @return true si ok
   */
  public static native boolean Demarrer();

  /**
   * Arrêter Fennezo
   */
  public static native void Arreter();
}
