#!/usr/bin/env python3
# Stand-in tooling (stubs/): writes stubs/server/schema.graphqls, the stand-in API server's GraphQL schema, from the
# operation documents in the app's sources (the strings that start with query/mutation/subscription), so that the
# schema holds just the types and fields the app's operations select. Run from the project's root after an
# operation changes: python3 stubs/server/schema-from-operations.py (needs python3-graphql-core).
# Object types take the name of a fragment's type condition where the document gives one, else parent + field;
# a fragment on one of the `interfaces` below, spread in a type, makes the type a member of it;
# fields are lists where the app's Kotlin declares a List of that name; leaves, enums and inputs are scalars.
import re, glob
from graphql import parse
docs = {}
for f in sorted(glob.glob('src/main/java/**/*.kt', recursive=True)):
    for m in re.finditer(r'"((?:query|mutation|subscription) [A-Za-z0-9_]+[^"]*)"', open(f, errors='ignore').read()):
        d = m.group(1).replace("${'$'}", "$").replace("\\$", "$")
        docs.setdefault(re.match(r'\w+ (\w+)', d).group(1), d)
docs = [docs[k] for k in sorted(docs)]
src = '\n'.join(open(f, errors='ignore').read() for f in glob.glob('src/main/java/**/*.kt', recursive=True))
listnames = set(re.findall(r'val `?(\w+)`?: List<', src)) - {'engagements', 'metadata', 'version', 'topics'}
types={}      # name -> {'fields':{f:(type,islist,args)}, 'members':set() or None, 'kind':'object'|'abstract'}
scalars={'Any'}
builtin={'String','Int','Boolean','Float','ID'}
frags={}
interfaces={'BaseMessage'}  # the message types (SmsMmsMessage, Whatsapp*Message) spread its fragment
def T(name):
    return types.setdefault(name,{'fields':{},'members':set(),'iface':set()})
def typestr(d,t):
    s=d[t.loc.start:t.loc.end]
    base=re.sub(r'[\[\]!]','',s)
    if base not in builtin: scalars.add(base)
    return s
def walk(d,ptype,sel,path):
    pt=T(ptype)
    conds=[];direct=[]
    for s in sel.selections:
        if s.kind=='field':
            if s.name.value=='__typename': continue
            direct.append(s)
        elif s.kind=='inline_fragment':
            conds.append(s.type_condition.name.value); walk(d,s.type_condition.name.value,s.selection_set,path)
        else:
            fr=frags[s.name.value]; fc=fr.type_condition.name.value
            # A fragment on an interface that the type implements: the type is one of the interface's members.
            if fc in interfaces: T(fc)['members'].add(ptype)
            else: conds.append(fc)
            walk(d,fc,fr.selection_set,path)
    conds=[c for c in conds if c!=ptype]
    for c in conds: pt['members'].add(c)
    for f in direct:
        name=f.name.value
        args=pt['fields'].get(name,(None,False,{}))[2]
        for a in f.arguments:
            v=a.value
            if v.kind=='variable': args[a.name.value]=varTypes[v.name.value]
            elif v.kind=='int_value': args[a.name.value]='Int'
            elif v.kind=='boolean_value': args[a.name.value]='Boolean'
            elif v.kind=='string_value': args[a.name.value]='String'
            else: args[a.name.value]='Any'
        if f.selection_set is None:
            if name not in pt['fields']: pt['fields'][name]=('Any',False,args)
        else:
            sub=[s for s in f.selection_set.selections]
            fconds=[]
            fdirect=[s for s in sub if s.kind=='field' and s.name.value!='__typename']
            for s in sub:
                if s.kind=='fragment_spread': fconds.append(frags[s.name.value].type_condition.name.value)
                elif s.kind=='inline_fragment': fconds.append(s.type_condition.name.value)
            if len(fconds)==1 and not fdirect: tname=fconds[0]
            else:
                prev=pt['fields'].get(name)
                tname=prev[0] if prev and prev[0]!='Any' else (ptype+name[0].upper()+name[1:])
            pt['fields'][name]=(tname,name in listnames,args)
            walk(d,tname,f.selection_set,path+[name])
for d in docs:
    doc=parse(d)
    frags.update({f.name.value:f for f in doc.definitions if f.kind=='fragment_definition'})
    for df in doc.definitions:
        if df.kind!='operation_definition': continue
        varTypes={v.variable.name.value:typestr(d,v.type) for v in df.variable_definitions}
        walk(d,df.operation.value.capitalize(),df.selection_set,[])
# expand members through abstract members
def members(n,seen=()):
    out=set()
    for m in types[n]['members']:
        if types.get(m) and types[m]['members']: out|=members(m,seen+(n,))
        else: out.add(m)
    return out
out=['# The stand-in API server\'s GraphQL schema: only the types and fields that the app\'s operations',
     '# (src/main/java/com/garrotia/api/graphql) select. Leaves, enums and input objects are the scalar Any or a',
     '# scalar of the input\'s name, so that values pass as the seed data and the variables hold them.']
for s in sorted(scalars): out.append(f'scalar {s}')
def fieldlines(fs):
    r=[]
    for n,(t,l,a) in sorted(fs.items()):
        args='' if not a else '('+', '.join(f'{k}: {v}' for k,v in a.items())+')'
        r.append(f'  {n}{args}: {"["+t+"]" if l else t}')
    return r
for n in sorted(types):
    t=types[n]
    if t['members']:
        ms=sorted(members(n))
        if t['fields']:
            out.append(f'interface {n} {{'); out+=fieldlines(t['fields']); out.append('}')
            for m in ms:
                T(m)['iface'].add(n); 
                for k,v in t['fields'].items(): types[m]['fields'].setdefault(k,v)
        else:
            out.append(f'union {n} = '+' | '.join(ms))
for n in sorted(types):
    t=types[n]
    if t['members']: continue
    impl=' implements '+' & '.join(sorted(t['iface'])) if t['iface'] else ''
    fl=fieldlines(t['fields']) or ['  _empty: Any']
    out.append(f'type {n}{impl} {{'); out+=fl; out.append('}')
open('stubs/server/schema.graphqls','w').write('\n'.join(out)+'\n')
