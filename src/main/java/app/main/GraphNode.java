package app.main;

/**
 * Clase para la vista de progreso Line Graph
 */
public class GraphNode {

    /**
     * Value of one plotted point; GraphStatsFragment fills it with a test score.
     */
    public int value;

    public GraphNode(int value) {
        this.value = value;
    }

}
