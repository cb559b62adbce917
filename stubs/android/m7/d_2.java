// Stand-in for the analytics transport library's Priority, under the name the app calls. transport-api serves it as
// com.google.android.datatransport.Priority, but app.jobs.priority.PriorityMapping names it d_2 on ten lines.
package m7;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
