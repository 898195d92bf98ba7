package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

/** Classe primitive pour les calculs sur les données de type Reel, pouvant être des nombres réels entre -1,7E+308 et +1,7E+308. */
public class Reel extends Objet   {

    /** Retourne le type dont <i>self</i> est une instance.
     * @return (<b>Type </b>) : Type de <i>self</i>
     */
    public native Type EstInstanceDe() throws UpsException;

    /** Affecte le réel <i>valeur</i> dans <i>self</i>.
     * @param valeur (<b>Objet</b>) : Valeur réelle à affecter.
     */
    public native void Affecter(Objet valeur) throws UpsException;

    /** Cette méthode vérifie si deux valeurs réelles sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Egal</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Objet</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est égal à <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Egal(Objet valeur) throws UpsException;

    /** Cette méthode vérifie si deux valeurs réelles sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Different</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Objet</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est différent de <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Different(Objet valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si elles ont la même référence, ou <i>False</i> dans le cas contraire.
     * La méthode <b>Identique</b> compare les références des objets.
     * @param valeur (<b>Objet</b>) : Valeur réelle à comparer.
     * @return (<b>boolean</b>) Retourne <i>True</i> si <i>self</i> à la même référence que <i>valeur</i>, <i>False</i> sinon
     */
    public native boolean Identique(Objet valeur) throws UpsException;

    /** Cette méthode permet de convertir une valeur du type <b>Objet</b> en une valeur réelle.
     * Les conversions supportées sont les suivantes :
     * <ul>
     *  <li>Convertit une donnée de type <b>Entier</b>,
     *  <li>Convertit une donnée de type <b>Booleen</b> en (0,0 =&gt; False / 1,0 =&gt; True),
     *  <li>Convertit une donnée de type <b>Caractere</b> ayant une syntaxe décimale valide,
     *  <li>Convertit une donnée de type <b>Memo</b> ayant une syntaxe décimale valide,
     * </ul>
     * @param variable (<b>Objet</b>) : Valeur à convertir
     */
    public native void Convertir(Objet variable) throws UpsException;

    /** Création d'une instance sur le serveur du processus
     * @return (<b>int </b>) : Stocke le résultat
     */
    public native int CreeParLeServeur() throws UpsException;

    /** Création d'une instance sur le processus courant
     * @return (<b>int </b>) : Stocke le résultat
     */
    public native int CreeParLeProcessus() throws UpsException;

    /** Entrepot dans lequel l'objet a été créé
     * @return (<b>Entrepot </b>) : Entrepot d'origine
     */
    public native Entrepot CreeDansLEntrepot() throws UpsException;

    /** Copie d'un objet depuis un entrepot source jusqu'à un entrepot cible
     * @param cible (<b>Entrepot </b>) : Entrepot cible
     * @param mode (<b>short </b>) : Définit le comportement à adopter
     * @return (<b>Objet </b>) : Référence sur l'objet cloné
     */
    public native Objet Cloner(Entrepot cible, short mode) throws UpsException;

    /** Exporte <i>self</i> dans le process.
     */
    public native void Exporter() throws UpsException;

    /** Lit la valeur d'une propriété dynamique.
     * @param nom (<b>Caractere </b>) : Nom de la propriété à lire
     * @return (<b>Objet</b>) : Valeur de la donnée
     */
    public native Objet LirePropriete(Caractere nom) throws UpsException;

    /** Ecrit la valeur d'une propriété dynamique.
     * @param nom (<b>Caractere </b>) : Nom de la propriété à écrire
     * @param valeur (<b>Objet</b>) : Valeur de la propriété.
     */
    public native void EcrirePropriete(Caractere nom, Objet valeur) throws UpsException;

    /** Incrémente/décremente la valeur d'une propriété dynamique.
     * @param nom (<b>Caractere </b>) : Nom de la propriété à incrémenter/décrémenter
     * @param sens (<b>boolean </b>) : True si incrémentation, False si décrémentation
     * @param mode (<b>boolean </b>) : True si opérateur préfixé (++v), False si opérateur postfixé (v++)
     * @return (<b>Objet</b>) : Nouvelle valeur de la propriété d'origine, selon le mode.
     */
    public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean sens, boolean mode) throws UpsException;

    /** Supprime la propriété dynamique.
     * @param propriete (<b>Caractere </b>) : Nom de la propriété à supprimer
     */
    public native void SupprimerPropriete(Caractere propriete) throws UpsException;

    /** Enumère les propriétés dynamiques.
     * @param position (<b>int </b>) : Position de la propriété dans l'énumération.
     * @param mode (<b>EnumererProprietes </b>) : Mode d'énumération.
     * @return (<b>Caractere</b>) : Nom de la propriété.
     */
    public native Caractere EnumererProprietes(int position, EnumererProprietes mode) throws UpsException;

    /** Additionne deux réels ensemble.
     * @param valeur (<b>Reel</b>) : Réel à additionner avec <i>self</i>
     * @return (<b>Reel</b>) : Additionne deux réels ensemble.
     */
    public native Reel Additionner(Reel valeur) throws UpsException;

    /** Additionne un réel et un entier ensemble.
     * @param valeur (<b>Entier</b>) : Entier à additionner avec <i>self</i>
     * @return (<b>Reel</b>) : Additionne un réel et un entier ensemble.
     */
    public native Reel Additionner2(Entier valeur) throws UpsException;

    /** Opposé du réel (moins unaire).
     * @return (<b>Reel</b>) : Opposé de <i>self</i>.
     */
    public native Reel Soustraire() throws UpsException;

    /** Soustrait deux réels entre eux.
     * @param valeur (<b>Reel</b>) : Réel à soustraire avec <i>self</i>
     * @return (<b>Reel</b>) : Soustrait deux réels entre eux.
     */
    public native Reel Soustraire2(Reel valeur) throws UpsException;

    /** Soustrait un entier à un réel.
     * @param valeur (<b>Entier</b>) : Entier à soustraire avec <i>self</i>
     * @return (<b>Reel</b>) : Soustrait un entier à un réel.
     */
    public native Reel Soustraire3(Entier valeur) throws UpsException;

    /** Multiplication de deux réels.
     * @param valeur (<b>Reel</b>) : Réel à multiplier avec <i>self</i>
     * @return (<b>Reel</b>) : Multiplie deux réels ensemble.
     */
    public native Reel Multiplier(Reel valeur) throws UpsException;

    /** Multiplication d'un entier avec un réel.
     * @param valeur (<b>Entier</b>) : Entier à multiplier avec <i>self</i>
     * @return (<b>Reel</b>) : Multiplie un entier avec un réel.
     */
    public native Reel Multiplier2(Entier valeur) throws UpsException;

    /** Incrémente le réel de 1.0.
     * @param retournerOrigine (<b>boolean</b>) : Si <i>True</i> alors la méthode retourne la valeur de <i>self</i> avant incrémentation, dans le cas contraire après incrémentation.
     * @return (<b>Reel</b>) : Incrémente le réel de 1.0 et retourne le réel <i>self</i> incrémenté ou l'ancienne valeur selon la propriété <i>retournerOrigine</i>
     */
    public native Reel Incrementer(boolean retournerOrigine) throws UpsException;

    /** Décrémente le réel de 1.0.
     * @param retournerOrigine (<b>boolean</b>) : Si <i>True</i> alors la méthode retourne la valeur de <i>self</i> avant décrémentation, dans le cas contraire après décrémentation.
     * @return (<b>Reel</b>) : Décrémente le réel de 1.0 et retourne le réel <i>self</i> décrémenté ou l'ancienne valeur selon la propriété <i>retournerOrigine</i>
     */
    public native Reel Decrementer(boolean retournerOrigine) throws UpsException;

    /** Divise deux réels entre eux.
     * @param valeur (<b>Reel</b>) : Réel à diviser avec <i>self</i>
     * @return (<b>Reel</b>) : Divise deux réels entre eux.
     */
    public native Reel Diviser(Reel valeur) throws UpsException;

    /** Divise un réel par un entier.
     * @param valeur (<b>Entier</b>) : Entier diviseur de <i>self</i>
     * @return (<b>Reel</b>) : Divise un réel par un entier.
     */
    public native Reel Diviser2(Entier valeur) throws UpsException;

    /** Puissance d'un réel.
     * @param valeur (<b>Reel</b>) : Réel à prendre en compte pour la puissance.
     * @return (<b>Reel</b>) : <i>self</i> élevé à la puissance <i>valeur</i>.
     */
    public native Reel Puissance(Reel valeur) throws UpsException;

    /** Puissance d'un réel.
     * @param valeur (<b>Entier</b>) : Entier à prendre en compte pour la puissance.
     * @return (<b>Reel</b>) : <i>self</i> élevé à la puissance <i>valeur</i>.
     */
    public native Reel Puissance2(Entier valeur) throws UpsException;

    /** Affecte la valeur du réel passé en paramètre dans le réel <i>self</i>.
     * @param valeur (<b>Reel</b>) : Donnée à affecter dans le réel <i>self</i>
     */
    public native void Affecter(Reel valeur) throws UpsException;

    /** Affecte la valeur de l'entier passé en paramètre dans le réel <i>self</i>.
     * @param valeur (<b>Entier</b>) : Donnée à affecter dans le réel <i>self</i>
     */
    public native void Affecter2(Entier valeur) throws UpsException;

    /** Cette méthode vérifie si deux valeurs réelles sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Egal</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est égal à <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Egal(Reel valeur) throws UpsException;

    /** Cette méthode vérifie si <i>self</i> et une valeur entière sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Egal</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est égal à <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Egal2(Entier valeur) throws UpsException;

    /** Cette méthode vérifie si deux valeurs réelles sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Different</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est différent de <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Different(Reel valeur) throws UpsException;

    /** Cette méthode vérifie si <i>self</i> et une valeur entière sont identiques, ou non, et retourne <i>True</i> ou <i>False</i> en conséquence.
     * La méthode <b>Different</b> compare la valeur des objets, pas les références.
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est différent de <i>valeur</i>, sinon retourne <i>False</i>
     */
    public native Booleen Different2(Entier valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est inférieur ou égal à <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est inférieur ou égal à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen InferieurOuEgal(Reel valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est inférieur ou égal à <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est inférieur ou égal à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen InferieurOuEgal2(Entier valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est supérieur ou égal à <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est supérieur ou égal à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen SuperieurOuEgal(Reel valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est supérieur ou égal à <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est supérieur ou égal à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen SuperieurOuEgal2(Entier valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est inférieur à <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est inférieur à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen Inferieur(Reel valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est inférieur à <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est inférieur à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen Inferieur2(Entier valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est supérieur à <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est supérieur à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen Superieur(Reel valeur) throws UpsException;

    /** Cette méthode compare deux valeurs réelles et retourne <i>True</i> si <i>self</i> est supérieur à <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à comparer.
     * @return (<b>Booleen</b>) Retourne <i>True</i> si <i>self</i> est supérieur à <i>valeur</i>, <i>False</i> sinon
     */
    public native Booleen Superieur2(Entier valeur) throws UpsException;

    /** Additionne la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à additionner
     */
    public native void AdditionnerAffecter(Reel valeur) throws UpsException;

    /** Additionne la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à additionner
     */
    public native void AdditionnerAffecter2(Entier valeur) throws UpsException;

    /** Soustrait la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à soustraire
     */
    public native void SoustraireAffecter(Reel valeur) throws UpsException;

    /** Soustrait la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à soustraire
     */
    public native void SoustraireAffecter2(Entier valeur) throws UpsException;

    /** Multiplie la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à multiplier
     */
    public native void MultiplierAffecter(Reel valeur) throws UpsException;

    /** Multiplie la valeur réelle de <i>valeur</i> à la valeur réelle de <i>self</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à multiplier
     */
    public native void MultiplierAffecter2(Entier valeur) throws UpsException;

    /** Divise la valeur réelle de <i>self</i> par la valeur de <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à diviser
     */
    public native void DiviserAffecter(Reel valeur) throws UpsException;

    /** Divise la valeur réelle de <i>self</i> par la valeur de <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à diviser
     */
    public native void DiviserAffecter2(Entier valeur) throws UpsException;

    /** Elève la valeur réelle de <i>self</i> à la puissance <i>valeur</i>
     * @param valeur (<b>Reel</b>) : Valeur réelle à puissancer
     */
    public native void PuissanceAffecter(Reel valeur) throws UpsException;

    /** Elève la valeur réelle de <i>self</i> à la puissance <i>valeur</i>
     * @param valeur (<b>Entier</b>) : Valeur entière à puissancer
     */
    public native void PuissanceAffecter2(Entier valeur) throws UpsException;

    /** Constructeur par défaut
     * @return (<b>Reel</b>) : Nouveau réel
     */
    public static native Reel Reel() throws UpsException;

    /** Constructeur à partir d'un entier
     * @param valeur (<b>Entier</b>) : Valeur entière à transformer en valeur réelle
     * @return (<b>Reel</b>) : Nouveau réel
     */
    public static native Reel Reel2(Entier valeur) throws UpsException;

    /** Constructeur à partir d'une chaîne
     * @param valeur (<b>Caractere </b>) : Valeur de la chaine à convertir
     * @return (<b>Reel</b>) : Nouveau réel
     */
    public static native Reel Reel3(Caractere valeur) throws UpsException;

    /** Cette méthode permet de diviser deux valeurs réelles ensemble et retourne une valeur entière
     * @param valeur (<b>Reel</b>) : Valeur à prendre en compte pour effectuer la division entière.
     * @return (<b>Entier</b>) : Retourne une division entière de <i>self</i> par <i>valeur</i>
     */
    public native Entier DiviserEntier(Reel valeur) throws UpsException;

    /** Cette méthode permet de diviser une valeur réelle par un entier et retourne une valeur entière
     * @param valeur (<b>Entier</b>) : Valeur à prendre en compte pour effectuer la division entière.
     * @return (<b>Entier</b>) : Retourne une division entière de <i>self</i> par <i>valeur</i>
     */
    public native Entier DiviserEntier2(Entier valeur) throws UpsException;

    /** Finaliseur de l'objet (libère les ressources natives associées)
     */
    protected native void finalize();
}
