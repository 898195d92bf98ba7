package SyviFen;

/**
 * Classe permettant de remonter les erreurs UPS en Java
 * <p>
 * UpsException extends Throwable, not Exception, so catch (Exception e) misses it.
 */
public class UpsException extends Throwable {

    public String MessageErreur;
    public int CodeErreur;
    public String NomException;
    public String NomSourceEnErreur;
    public int NumeroLigne;
    public int NumeroColonne;
    public String ModuleOrigine;
    
}
