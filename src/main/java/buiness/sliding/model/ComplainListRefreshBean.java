package buiness.sliding.model;

/**
 * Posted to make the complaint list reload.
 */
public class ComplainListRefreshBean {
}
