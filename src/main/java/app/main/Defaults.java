package app.main;

/**
 * Valores por defecto de la aplicacion
 */
public class Defaults {

    public static int lastValue = 0;

    public static int maxQuestions = 50; // Numero de preguntas en el examen
    /**
     * Counted out of maxQuestions; 43 of 50 is 86%.
     */
    public static int passThreshold = 43; // Aciertos requeridos para aprobar

    public static final int chartPadding = 50;
}
