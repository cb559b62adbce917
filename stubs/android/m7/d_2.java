// Stand-in for the analytics transport library's Priority (not served), under the name the app calls.
package m7;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
