/*
 * Pont du noyau de remplacement : ce fichier tient lieu des bibliotheques natives du noyau, qui ne
 * sont pas ici. Il est compile une fois par nom de bibliotheque (NOM_BIBLIOTHEQUE, "syvifen" pour
 * libsyvifen_sj.so). Au chargement, il demande au noyau Java (Noyau.Pont.natifs) les methodes
 * natives du paquet que la bibliotheque sert et lie chacune, par RegisterNatives, a une fermeture
 * libffi. La fermeture met ses arguments en boite, appelle Noyau.Pont.appeler(classe, nom,
 * descripteur, recepteur ou null, arguments) et rend le resultat deballe. Une exception Java
 * levee par le noyau remonte telle quelle a l'appelant.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

#define TEXTE(x) #x
#define NOM(x) TEXTE(x)

typedef struct
{
	jclass classe;
	jstring nom;
	jstring descripteur;
	int statique;
	char retour;
	int nbArguments;
	char *types;
	ffi_cif cif;
	ffi_type **typesFfi;
} Natif;

static jclass pont, classeObjet;
static jmethodID appeler;
static jclass boites[128];
static jmethodID enBoite[128], horsBoite[128];

/* Lettre de chaque type : les objets et les tableaux sont 'L'. */
static int lireType(const char **d)
{
	char c = **d;
	if (c == '[')
	{
		while (**d == '[')
			(*d)++;
		if (**d == 'L')
			*d = strchr(*d, ';');
		(*d)++;
		return 'L';
	}
	if (c == 'L')
		*d = strchr(*d, ';');
	(*d)++;
	return c;
}

static ffi_type *typeFfi(char c)
{
	switch (c)
	{
	case 'Z': return &ffi_type_uint8;
	case 'B': return &ffi_type_sint8;
	case 'C': return &ffi_type_uint16;
	case 'S': return &ffi_type_sint16;
	case 'I': return &ffi_type_sint32;
	case 'J': return &ffi_type_sint64;
	case 'F': return &ffi_type_float;
	case 'D': return &ffi_type_double;
	case 'V': return &ffi_type_void;
	default: return &ffi_type_pointer;
	}
}

static void executer(ffi_cif *cif, void *resultat, void **args, void *donnee)
{
	Natif *n = donnee;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobject recepteur = n->statique ? NULL : *(jobject *) args[1];
	jobjectArray valeurs = (*env)->NewObjectArray(env, n->nbArguments, classeObjet, NULL);
	for (int i = 0; i < n->nbArguments; i++)
	{
		void *a = args[i + 2];
		char t = n->types[i];
		jobject boite;
		switch (t)
		{
		case 'Z': boite = (*env)->CallStaticObjectMethod(env, boites['Z'], enBoite['Z'], *(jboolean *) a); break;
		case 'B': boite = (*env)->CallStaticObjectMethod(env, boites['B'], enBoite['B'], *(jbyte *) a); break;
		case 'C': boite = (*env)->CallStaticObjectMethod(env, boites['C'], enBoite['C'], *(jchar *) a); break;
		case 'S': boite = (*env)->CallStaticObjectMethod(env, boites['S'], enBoite['S'], *(jshort *) a); break;
		case 'I': boite = (*env)->CallStaticObjectMethod(env, boites['I'], enBoite['I'], *(jint *) a); break;
		case 'J': boite = (*env)->CallStaticObjectMethod(env, boites['J'], enBoite['J'], *(jlong *) a); break;
		case 'F': boite = (*env)->CallStaticObjectMethod(env, boites['F'], enBoite['F'], (double) *(jfloat *) a); break; /* varargs : un float passe en double */
		case 'D': boite = (*env)->CallStaticObjectMethod(env, boites['D'], enBoite['D'], *(jdouble *) a); break;
		default: boite = *(jobject *) a;
		}
		(*env)->SetObjectArrayElement(env, valeurs, i, boite);
	}
	jobject r = (*env)->CallStaticObjectMethod(env, pont, appeler, n->classe, n->nom, n->descripteur,
											   recepteur, valeurs);
	int erreur = (*env)->ExceptionCheck(env);
	switch (n->retour)
	{
	case 'V': break;
	case 'L': *(jobject *) resultat = erreur ? NULL : r; break;
	case 'J': *(jlong *) resultat = erreur ? 0 : (*env)->CallLongMethod(env, r, horsBoite['J']); break;
	case 'F': *(jfloat *) resultat = erreur ? 0 : (*env)->CallFloatMethod(env, r, horsBoite['F']); break;
	case 'D': *(jdouble *) resultat = erreur ? 0 : (*env)->CallDoubleMethod(env, r, horsBoite['D']); break;
	case 'Z': *(ffi_arg *) resultat = erreur ? 0 : (*env)->CallBooleanMethod(env, r, horsBoite['Z']); break;
	case 'C': *(ffi_arg *) resultat = erreur ? 0 : (*env)->CallCharMethod(env, r, horsBoite['C']); break;
	case 'B': *(ffi_sarg *) resultat = erreur ? 0 : (*env)->CallByteMethod(env, r, horsBoite['B']); break;
	case 'S': *(ffi_sarg *) resultat = erreur ? 0 : (*env)->CallShortMethod(env, r, horsBoite['S']); break;
	default: *(ffi_sarg *) resultat = erreur ? 0 : (*env)->CallIntMethod(env, r, horsBoite['I']); break;
	}
}

static int preparerBoite(JNIEnv *env, char t, const char *classe, const char *sig, const char *methode,
						 const char *sigHors)
{
	jclass c = (*env)->FindClass(env, classe);
	if (c == NULL)
		return 0;
	boites[(int) t] = (*env)->NewGlobalRef(env, c);
	enBoite[(int) t] = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
	horsBoite[(int) t] = (*env)->GetMethodID(env, c, methode, sigHors);
	return enBoite[(int) t] != NULL && horsBoite[(int) t] != NULL;
}

/* Lie les natives d'une classe, tenues dans liste[debut..fin[ par groupes de quatre. */
static int lier(JNIEnv *env, jobjectArray liste, int debut, int fin)
{
	int nb = (fin - debut) / 4;
	JNINativeMethod *methodes = calloc(nb, sizeof(JNINativeMethod));
	jclass classe = (*env)->NewGlobalRef(env, (*env)->GetObjectArrayElement(env, liste, debut));
	for (int k = 0; k < nb; k++)
	{
		int i = debut + 4 * k;
		jstring nom = (*env)->GetObjectArrayElement(env, liste, i + 1);
		jstring desc = (*env)->GetObjectArrayElement(env, liste, i + 2);
		jobject statique = (*env)->GetObjectArrayElement(env, liste, i + 3);
		Natif *n = calloc(1, sizeof(Natif));
		n->classe = classe;
		n->nom = (*env)->NewGlobalRef(env, nom);
		n->descripteur = (*env)->NewGlobalRef(env, desc);
		n->statique = (*env)->CallBooleanMethod(env, statique, horsBoite['Z']);
		const char *d = (*env)->GetStringUTFChars(env, desc, NULL);
		const char *p = d + 1;
		n->types = calloc(strlen(d) + 1, 1);
		while (*p != ')')
			n->types[n->nbArguments++] = (char) lireType(&p);
		p++;
		n->retour = (char) lireType(&p);
		n->typesFfi = calloc(n->nbArguments + 2, sizeof(ffi_type *));
		n->typesFfi[0] = &ffi_type_pointer;
		n->typesFfi[1] = &ffi_type_pointer;
		for (int a = 0; a < n->nbArguments; a++)
			n->typesFfi[a + 2] = typeFfi(n->types[a]);
		void *code;
		ffi_closure *fermeture = ffi_closure_alloc(sizeof(ffi_closure), &code);
		if (fermeture == NULL
			|| ffi_prep_cif(&n->cif, FFI_DEFAULT_ABI, n->nbArguments + 2, typeFfi(n->retour), n->typesFfi) != FFI_OK
			|| ffi_prep_closure_loc(fermeture, &n->cif, executer, n, code) != FFI_OK)
			return 0;
		const char *nomC = (*env)->GetStringUTFChars(env, nom, NULL);
		methodes[k].name = strdup(nomC);
		methodes[k].signature = strdup(d);
		methodes[k].fnPtr = code;
		(*env)->ReleaseStringUTFChars(env, nom, nomC);
		(*env)->ReleaseStringUTFChars(env, desc, d);
		(*env)->DeleteLocalRef(env, nom);
		(*env)->DeleteLocalRef(env, desc);
		(*env)->DeleteLocalRef(env, statique);
	}
	int ok = (*env)->RegisterNatives(env, classe, methodes, nb) == 0;
	free(methodes);
	return ok;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserve)
{
	JNIEnv *env;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
		return JNI_ERR;
	if (!preparerBoite(env, 'Z', "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", "booleanValue", "()Z")
		|| !preparerBoite(env, 'B', "java/lang/Byte", "(B)Ljava/lang/Byte;", "byteValue", "()B")
		|| !preparerBoite(env, 'C', "java/lang/Character", "(C)Ljava/lang/Character;", "charValue", "()C")
		|| !preparerBoite(env, 'S', "java/lang/Short", "(S)Ljava/lang/Short;", "shortValue", "()S")
		|| !preparerBoite(env, 'I', "java/lang/Integer", "(I)Ljava/lang/Integer;", "intValue", "()I")
		|| !preparerBoite(env, 'J', "java/lang/Long", "(J)Ljava/lang/Long;", "longValue", "()J")
		|| !preparerBoite(env, 'F', "java/lang/Float", "(F)Ljava/lang/Float;", "floatValue", "()F")
		|| !preparerBoite(env, 'D', "java/lang/Double", "(D)Ljava/lang/Double;", "doubleValue", "()D"))
		return JNI_ERR;
	jclass c = (*env)->FindClass(env, "Noyau/Pont");
	if (c == NULL)
		return JNI_ERR;
	pont = (*env)->NewGlobalRef(env, c);
	classeObjet = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
	appeler = (*env)->GetStaticMethodID(env, pont, "appeler",
		"(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
	jmethodID natifs = (*env)->GetStaticMethodID(env, pont, "natifs", "(Ljava/lang/String;)[Ljava/lang/Object;");
	if (appeler == NULL || natifs == NULL)
		return JNI_ERR;
	jobjectArray liste = (*env)->CallStaticObjectMethod(env, pont, natifs, (*env)->NewStringUTF(env, NOM(NOM_BIBLIOTHEQUE)));
	if ((*env)->ExceptionCheck(env) || liste == NULL)
		return JNI_ERR;
	int taille = (*env)->GetArrayLength(env, liste);
	for (int debut = 0; debut < taille;)
	{
		jobject classe = (*env)->GetObjectArrayElement(env, liste, debut);
		int fin = debut + 4;
		while (fin < taille)
		{
			jobject autre = (*env)->GetObjectArrayElement(env, liste, fin);
			int meme = (*env)->IsSameObject(env, autre, classe);
			(*env)->DeleteLocalRef(env, autre);
			if (!meme)
				break;
			fin += 4;
		}
		(*env)->DeleteLocalRef(env, classe);
		if (!lier(env, liste, debut, fin))
			return JNI_ERR;
		debut = fin;
	}
	return JNI_VERSION_1_8;
}
