/**
 * Stand-in for the persistence library AdvPersWithRecords, which cannot be had: plain JDBC underneath.
 */
module AdvPersWithRecords
{
	requires java.sql;

	exports com.adventnet.db.api;
	exports com.adventnet.ds.query;
}
