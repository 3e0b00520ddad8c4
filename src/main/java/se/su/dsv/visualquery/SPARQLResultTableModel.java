/*
 * Runs a SPARQL SELECT query once, at construction, against the Jena ontology model behind a
 * Protégé OWL knowledge base and exposes the copied results as a read-only Swing table. Columns
 * are the query's result variables in their declared order, and rows are the solutions in the
 * order the result set yields them. Nothing is queried again later, so the contents never change
 * and no listener is kept.
 */
package se.su.dsv.visualquery;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.RDFNode;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class SPARQLResultTableModel implements TableModel 
{
    private int columnCount;
    private String[] columnNames;
    private int rowCount;
    
    private ArrayList table;
    
    public SPARQLResultTableModel(JenaOWLModel knowledgeBase, String queryString)
    {
        OntModel model = knowledgeBase.getOntModel();
        Query jenaQuery = QueryFactory.create(queryString);
        QueryExecution qexec = QueryExecutionFactory.create(jenaQuery, model);
        // execSelect handles SELECT queries only; the result set is read to the end inside this
        // constructor, before the execution is closed.
        ResultSet results = qexec.execSelect();
        List resultVars = results.getResultVars();
        columnCount = resultVars.size();
        columnNames = new String[columnCount];
        table = new ArrayList();
        for (int i =0; i<columnCount; i++)
        {
            columnNames[i] = resultVars.get(i).toString();
        }
        
        int i = 0;
        while(results.hasNext())
        {
            QuerySolution soln = results.nextSolution();
            ArrayList row = new ArrayList();
            table.add(row);
            for(int j = 0; j<columnCount; j++)
            {
                // A variable left unbound in a solution yields null here, which becomes a null
                // cell.
                row.add(soln.get(columnNames[j]));
            }
            i++;
        }
        qexec.close();
        // i counts the solutions, so it equals table.size(), which is zero when the query has no
        // matches.
        rowCount = i;
    }
    
    public int getRowCount() 
    {
        return rowCount;
    }

    public int getColumnCount() 
    {
        return columnCount;
    }

    public String getColumnName(int columnIndex) 
    {
        return columnNames[columnIndex];
    }

    
    public Class<?> getColumnClass(int columnIndex) 
    {

        // Every column reports RDFNode, so a JTable uses whatever renderer is registered for that
        // class.
        return RDFNode.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        return ((ArrayList)table.get(rowIndex)).get(columnIndex);
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
    {
    }

    public void addTableModelListener(TableModelListener l) 
    {
    }

    public void removeTableModelListener(TableModelListener l) 
    {
    }

}
