/*
 * Draws SPARQL result cells in a Swing table: a cell holding a Jena RDFNode shows a short label,
 * the lexical form for a literal or the local name for a URI, with an HTML tooltip giving the full
 * details. One component instance is configured for each cell and returned.
 */
package se.su.dsv.visualquery;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.rdf.model.RDFNode;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RDFNodeTableCellRenderer extends DefaultTableCellRenderer 
{
    private static final long serialVersionUID = -285072412801078324L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        
        // Selection and focus colours come from the superclass, then a null cell or a blank node
        // draws as an empty cell with no tooltip.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The same component is reused for every cell, so text and tooltip left from the previous
        // cell must be cleared before anything else is set.
        setText("");
        setToolTipText(null);
        if (value != null)
        {
            // A non-null value must be an RDFNode, or the cast throws ClassCastException.
            Node node = ((RDFNode)value).asNode();
            if (node.isLiteral())
            {
                setText(node.getLiteralLexicalForm());
                setToolTipText(new StringBuilder("<html><body>Literal Node<br>Datatype:").append(node.getLiteralDatatypeURI()).append("<br>").
                        append("Language:").append(node.getLiteralLanguage()).append("<br>").
                        append(node.getLiteralIsXML()?"The Literal is XML":"").append("</body></html>").toString());
            }
            else if (node.isURI())
            {
               // Only the part after the namespace is shown; the tooltip carries the namespace and
               // the complete URI.
               setText(node.getLocalName());
               setToolTipText(new StringBuilder("<html><body>URI Node<br>Name Space:").append(node.getNameSpace()).
                       append("<br>").append("Complete URI:").append(node.getURI()).append("</body></html>").toString());
            }
        }
        return this;
    }
    
            
}
