// Stand-in for an internal of the analytics transport library: the schema manager (transport-runtime's
// package-private SchemaManager, its event store's database helper).
package datatransport;

public final class SchemaManager {
}
